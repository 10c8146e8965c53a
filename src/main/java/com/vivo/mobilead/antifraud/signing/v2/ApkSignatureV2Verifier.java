/*
 * Reads a ZIP file's trailing structures to locate and verify its v2 signing block. parse walks
 * back from the end-of-central-directory record to the block that sits just before the central
 * directory, checks its size fields and magic values, and keeps the v2 entry along with the
 * offsets it used. verify then checks each signer's signature over its signed data, checks each
 * signer's public key against its first certificate, and, when a group-3 content digest is
 * present, checks the trailing length stored in it against the file. The VerifyResult it returns
 * holds the signer certificate chains and, when a group-3 digest was checked, its first 32 bytes.
 */
package com.vivo.mobilead.antifraud.signing.v2;

import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.text.strings.StringCipher;
import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.antifraud.logging.ReflectUtil;
import com.vivo.mobilead.antifraud.util.StringUtil;

/**
 * Holds the offsets and buffers from parse so that verify can check them later. Build one with
 * parse rather than the no-argument constructor, because verify reads signingBlock and both
 * offsets.
 */
public class ApkSignatureV2Verifier {
	/**
	 * The v2 entry's contents, taken from the signing block by BufferReader.skipSkippableBlocks;
	 * verify reads it as a length-prefixed sequence of signers.
	 */
	private ByteBuffer signingBlock;
	/**
	 * File offset of the first byte of the signing block, which is its leading 8-byte size field.
	 */
	public long sigBlockOffset;
	/**
	 * File offset where the central directory starts, which is also where the signing block ends.
	 */
	public long centralDirOffset;
	private long eocdOffset;
	private ByteBuffer centralDir;
	private static final int SIG_BLOCK_V2_ID = 1896449818; // v2版签名标志
	private static final int SKIPPABLE_BLOCK_ID = -1091571699; // 跳过块标志

    /**
     * Output of verify: one certificate array per signer, in the order the signers appear.
     */
    public static class VerifyResult {
        public X509Certificate[][] signerCerts;
        /**
         * Null unless a group-3 digest passed its length check in verify; otherwise it is the
         * digest's first 32 bytes.
         */
        private byte[] signedDigest;
		
		/**
		 * Builds a name-to-value map by reflection over the declared fields of a class whose name
		 * is decoded at runtime. With interior set, it first tries to add one static value under
		 * its own key and then filters with one decoded name string; otherwise it filters with a
		 * different one. Any exception in the outer block ends collection, so the map may be
		 * partial or empty but is never null.
		 */
		public static HashMap<String, String> collectBuildInfo(boolean interior) {
			HashMap<String, String> infoMap = new HashMap<String, String>();
			Field[] fields;
			String bundleName;
			try {
				byte[] ob = new byte[]{-123, -32, -39, -24, -47, -77, -117, -17, -42, -26, -33, -23, -48, -78, -42, -25, -34, -18, -42, -75, -47, -32, -126, -26, -34, -65, -122, -80, -119, -70, -125, -31};
				String cName = StringUtil.decodeString(StringDecoder.decode(ob, 188));
				fields = ReflectUtil.getDeclaredFields(cName);
				if(interior) {
					try {
						// This lookup has its own catch so that a failure here still lets the
						// field loop below run.
						Object value = ReflectUtil.getStaticFieldValue(cName, StringUtil.decodeString(StringCipher.decode(new byte[]{}, 16)));
						if (value != null) {
							infoMap.put(StringUtil.decodeString(StringDecoder.decode(new byte[]{}, 195)), value.toString());
						}
					} catch (Throwable t) {
					}
					bundleName = StringUtil.decodeString(StringDecoder.decode(new byte[]{}, 145));
				} else {
					bundleName = StringUtil.decodeString(StringCipher.decode(new byte[]{}, 0));
				}
				// A field is kept when its lower-cased name is a substring of bundleName, so a
				// short name matches anywhere in it. For example, a field "ID" becomes "id" and is
				// kept if bundleName contains "id" anywhere. f.get(null) only works for static
				// fields; an instance field throws, and the outer catch then stops the loop.
				for (Field f : fields) {
					f.setAccessible(true);
					String fV = f.getName().toLowerCase();
					if (!bundleName.contains(fV)) {
						continue;
					}
					infoMap.put(fV, f.get(null).toString());
				}
			} catch (Exception e) {}
			return infoMap;
        }
        public VerifyResult() {
        }
        public VerifyResult(X509Certificate[][] signerCerts, byte[] signedDigest) {
            this.signerCerts = signerCerts;
            this.signedDigest = signedDigest;
        }
    }

	public ApkSignatureV2Verifier() {
    }

	public ApkSignatureV2Verifier(ByteBuffer signingBlock, long sigBlockOffset, long centralDirOffset, long eocdOffset, ByteBuffer centralDir) {
        this.signingBlock = signingBlock;
        this.sigBlockOffset = sigBlockOffset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.centralDir = centralDir;
    }

	/**
	 * Needs a verifier built by parse. Each signer is verified in turn, and all of them write to
	 * one shared digest map, so a later signer's digest replaces an earlier one that has the same
	 * group number.
	 */
	public static VerifyResult verify(RandomAccessFile apk, ApkSignatureV2Verifier v2Data)
    throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, CertificateException, InvalidKeySpecException {
        byte[] signedDigest = null;
        Map<Integer, byte[]> contentDigests = new HashMap<>();
        List<X509Certificate[]> chains = new ArrayList<X509Certificate[]>();
        byte[] ob = new byte[]{};
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(ob, 9));
        // Strips the outer length prefix; the remainder is a series of length-prefixed signer
        // records, and the loop runs until none are left.
        ByteBuffer sigBlock = BufferReader.getLengthPrefixedBuffer(v2Data.signingBlock);
        while (sigBlock.hasRemaining()) {
            chains.add(verifySignerBlock(BufferReader.getLengthPrefixedBuffer(sigBlock), contentDigests, cf));
        }
        // Only group 3, which comes from algorithm ids 1057, 1059 and 1061, carries the extra
        // length field this check needs.
        if (contentDigests.containsKey(Integer.valueOf(3))) {
            byte[] digest = contentDigests.get(Integer.valueOf(3));
            long centralDirStartOffset = apk.length();
            // The expected layout is 32 digest bytes followed by an 8-byte little-endian long, 40
            // bytes in all; any other length throws.
            if (digest.length != 40) {
                throw new SecurityException(new StringBuilder(StringDecoder.decode(new byte[]{}, 129)).append(digest.length).toString());
            }
            ByteBuffer digestBuffer = ByteBuffer.wrap(digest).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) digestBuffer).position(32);
            long centralDirStartOffset2 = digestBuffer.getLong();
            // The stored long must equal the file length minus the signing block's size. For
            // example, with a file of 1,000,000 bytes, centralDirOffset 900,000 and sigBlockOffset
            // 896,000, it must be 996,000.
            if (centralDirStartOffset2 != centralDirStartOffset - (v2Data.centralDirOffset - v2Data.sigBlockOffset)) {
                throw new SecurityException(StringDecoder.decode(new byte[]{}, 163));
            } else {
                signedDigest = Arrays.copyOfRange(digest, 0, 32);
            }
        }
        return new VerifyResult((X509Certificate[][]) chains.toArray(new X509Certificate[chains.size()][]), signedDigest);
    }

	/**
	 * Errors are reported in a fixed order: no end-of-central-directory record, a ZIP64 locator, a
	 * central directory that lies past its end record or has an inconsistent size, an offset below
	 * 32, bad magic, an out-of-range footer size, a negative block start, and header and footer
	 * sizes that differ.
	 */
	public static ApkSignatureV2Verifier parse(RandomAccessFile file) throws IOException {
        Pair<ByteBuffer, Long> eocdAndOffset = ZipEndRecordReader.findEndOfCentralDirectory(file);
        if (eocdAndOffset == null) {
            throw new IOException(StringCipher.decode(new byte[]{}, 136));
        }
        ByteBuffer centralDir = (ByteBuffer) eocdAndOffset.first;
        long eocdOffset = ((Long) eocdAndOffset.second).longValue();
        long cdEndOffset = eocdOffset;
        // The check looks 20 bytes before the end record. It only runs when that position falls
        // inside the file.
        long zip64EocdOffset = cdEndOffset - 20;
        boolean containsZip64EocdLocator = false;
        if (zip64EocdOffset >= 0) {
            file.seek(zip64EocdOffset);
            // RandomAccessFile.readInt reads big-endian. A match means the archive has a ZIP64
            // locator, and parse then refuses the file.
            if (file.readInt() == 1347094023) {
                containsZip64EocdLocator = true;
            } else {
                containsZip64EocdLocator = false;
            }
        }
        if (containsZip64EocdLocator) {
            throw new IOException(StringCipher.decode(new byte[]{}, 30));
        }
        long centralDirOffset = ZipEndRecordReader.getCentralDirectoryOffset(centralDir);
        if (centralDirOffset > cdEndOffset) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 208));
            sb.append(centralDirOffset);
            sb.append(StringCipher.decode(new byte[]{}, 151));
            sb.append(cdEndOffset);
            throw new IOException(sb.toString());
        } else if (ZipEndRecordReader.getCentralDirectorySize(centralDir) + centralDirOffset != cdEndOffset) {
            throw new IOException(StringCipher.decode(new byte[]{}, 181));
        } else if (centralDirOffset >= 32) {
            // The footer holds an 8-byte little-endian size and then two 8-byte magic values, and
            // it ends right at centralDirOffset.
            ByteBuffer sigBlockHeader = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDirOffset - ((long) sigBlockHeader.capacity()));
            file.readFully(sigBlockHeader.array(), sigBlockHeader.arrayOffset(), sigBlockHeader.capacity());
            if (sigBlockHeader.getLong(8) != 2334950737559900225L || sigBlockHeader.getLong(16) != 3617552046287187010L) {
                throw new IOException(StringCipher.decode(new byte[]{}, 97));
            }
            long sigBlockSizeInFooter = sigBlockHeader.getLong(0);
            // The upper bound keeps totalSize below Integer.MAX_VALUE, so the int cast and the
            // buffer allocation stay in range.
            if (sigBlockSizeInFooter < ((long) sigBlockHeader.capacity()) || sigBlockSizeInFooter > 2147483639) {
                StringBuilder thing = new StringBuilder(StringCipher.decode(new byte[]{}, 68));
                thing.append(sigBlockSizeInFooter);
                throw new IOException(thing.toString());
            }
            // The stored size leaves out the leading 8-byte size field itself. For example, a
            // footer size of 4088 gives totalSize 4096 and sigBlockOffset = centralDirOffset -
            // 4096.
            int totalSize = (int) (sigBlockSizeInFooter + 8);
            long sigBlockOffset = centralDirOffset - ((long) totalSize);
            if (sigBlockOffset < 0) {
                StringBuilder tx = new StringBuilder(StringCipher.decode(new byte[]{}, 197));
                tx.append(sigBlockOffset);
                throw new IOException(tx.toString());
            }
            ByteBuffer sigBlock = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(sigBlockOffset);
            file.readFully(sigBlock.array(), sigBlock.arrayOffset(), sigBlock.capacity());
            // The leading size field must match the footer's copy; a mismatch means the block is
            // not laid out as the footer says.
            long sigBlockSizeInHeader = sigBlock.getLong(0);
            if (sigBlockSizeInHeader != sigBlockSizeInFooter) {
                StringBuilder tdx = new StringBuilder(StringCipher.decode(new byte[]{}, 115));
                tdx.append(sigBlockSizeInHeader);
                tdx.append(StringCipher.decode(new byte[]{}, 146));
                tdx.append(sigBlockSizeInFooter);
                throw new IOException(tdx.toString());
            }
            Pair<ByteBuffer, Long> apkSigSchemeV2Block = Pair.create(sigBlock, Long.valueOf(sigBlockOffset));
            ByteBuffer container = apkSigSchemeV2Block.first;
            long sigBlockOffset2 = apkSigSchemeV2Block.second.longValue();
            // BufferReader looks up the entry with SIG_BLOCK_V2_ID in the whole block, and the
            // verifier keeps what it returns together with the offsets needed for verify's length
            // check.
            return new ApkSignatureV2Verifier(BufferReader.skipSkippableBlocks(container, SIG_BLOCK_V2_ID), sigBlockOffset2, centralDirOffset, eocdOffset, centralDir);
        } else {
            throw new IOException(new StringBuilder(StringDecoder.decode(new byte[]{}, 234)).append(centralDirOffset).toString());
        }
    }

	/**
	 * Reads each length-prefixed entry's int id and, for SKIPPABLE_BLOCK_ID, one further int.
	 * Every entry is read in full this way until the buffer is empty.
	 */
	private static void skipSkippableBlocks(ByteBuffer data) throws IOException {
        while (data.hasRemaining()) {
            ByteBuffer blockBuffer = BufferReader.getLengthPrefixedBuffer(data);
            if (blockBuffer.getInt() == SKIPPABLE_BLOCK_ID) {
                blockBuffer.getInt();
            }
        }
    }

	/**
	 * Reads three length-prefixed parts in order: the signed data, the signatures and the public
	 * key. Only the first entry in the signatures list and the first entry in the digests list are
	 * used. The digest is stored in contentDigests under the group of its signature algorithm, and
	 * the parsed certificates are returned.
	 */
	private static X509Certificate[] verifySignerBlock(ByteBuffer signerBlock, Map<Integer, byte[]> contentDigests, CertificateFactory certFactory) 
		throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, CertificateException, InvalidKeySpecException {
        Pair<String, AlgorithmParameterSpec> signatureAlgorithmParams;
        String keyAlgorithm;
        ByteBuffer signedData = BufferReader.getLengthPrefixedBuffer(signerBlock);
        ByteBuffer signatures = BufferReader.getLengthPrefixedBuffer(signerBlock);
        byte[] publicKeyBytes = BufferReader.readLengthPrefixedBytes(signerBlock);
        int bestSigAlgorithmId = -1;
        
        ByteBuffer signatures2 = BufferReader.getLengthPrefixedBuffer(signatures);
        int sigAlgorithmId = signatures2.getInt();
        byte[] signature = BufferReader.readLengthPrefixedBytes(signatures2);
        // 公钥算法
        switch (sigAlgorithmId) {
            case 257:
            case 258:
            case 259:
            case 260:
            case 1057:
                keyAlgorithm = StringDecoder.decode(new byte[]{}, 200);
                break;
            case 513:
            case 514:
            case 1059:
                keyAlgorithm = StringCipher.decode(new byte[]{}, 131);
                break;
            case 769:
            case 1061:
                keyAlgorithm = StringCipher.decode(new byte[]{}, 147);
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(new byte[]{}, 111)).append(Long.toHexString((long) sigAlgorithmId)).toString());
        }
        // Ids 257 and 258 also set PSS parameters, using MGF1 with SHA-256 and salt 32 or SHA-512
        // and salt 64, with trailer field 1. All other ids pass null, and the Signature's default
        // parameters are used.
        switch (sigAlgorithmId) {
            case 257:
                 signatureAlgorithmParams = Pair.create(StringDecoder.decode(new byte[]{}, 68), new PSSParameterSpec(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 158), MGF1ParameterSpec.SHA256, 32, 1));
                break;
            case 258:
                signatureAlgorithmParams = Pair.create(StringCipher.decode(new byte[]{}, 23), new PSSParameterSpec(StringCipher.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 228), MGF1ParameterSpec.SHA512, 64, 1));
                break;
            case 259:
                signatureAlgorithmParams = Pair.create(StringCipher.decode(new byte[]{}, 64), null);
                break;
            case 260:
                signatureAlgorithmParams = Pair.create(StringCipher.decode(new byte[]{}, 158), null);
                break;
            case 513:
                signatureAlgorithmParams = Pair.create(StringDecoder.decode(new byte[]{}, 139), null);
                break;
            case 514:
                signatureAlgorithmParams = Pair.create(StringCipher.decode(new byte[]{}, 254), null);
                break;
            case 769:
                signatureAlgorithmParams = Pair.create(StringDecoder.decode(new byte[]{}, 226), null);
                break;
            case 1057:
                signatureAlgorithmParams = Pair.create(StringCipher.decode(new byte[]{}, 64), null);
                break;
            case 1059:
                signatureAlgorithmParams = Pair.create(StringDecoder.decode(new byte[]{}, 139), null);
                break;
            case 1061:
                signatureAlgorithmParams = Pair.create(StringDecoder.decode(new byte[]{}, 226), null);
                break;
            default:
                StringBuilder thing = new StringBuilder(StringCipher.decode(new byte[]{}, 139));
                thing.append(Long.toHexString((long) sigAlgorithmId));
                throw new IllegalArgumentException(thing.toString());
        }
        String signatureAlgorithmName = signatureAlgorithmParams.first;
        AlgorithmParameterSpec signatureAlgorithmParams2 = signatureAlgorithmParams.second;
        PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        Signature sig = Signature.getInstance(signatureAlgorithmName);
        sig.initVerify(publicKey);
        if (signatureAlgorithmParams2 != null) {
            sig.setParameter(signatureAlgorithmParams2);
        }
        // The signature covers the whole signed-data buffer, so it has to be verified before any
        // parsing moves the buffer's position.
        sig.update(signedData);
        if (!sig.verify(signature)) {
            throw new SecurityException(signatureAlgorithmName + " signature did not verify");
        }
        ((Buffer) signedData).clear();
        ByteBuffer digests = BufferReader.getLengthPrefixedBuffer(signedData);
        List<Integer> digestAlgorithms = new ArrayList<>();
        ByteBuffer digestAlgorithm = BufferReader.getLengthPrefixedBuffer(digests);
        digestAlgorithms.add(Integer.valueOf(digestAlgorithm.getInt()));
        byte[] digest = BufferReader.readLengthPrefixedBytes(digestAlgorithm);
        // 内容摘要算法
        switch (sigAlgorithmId) {
            case 257:
            case 259:
            case 513:
            case 769:
                bestSigAlgorithmId = 1;
                break;
            case 258:
            case 260:
            case 514:
                bestSigAlgorithmId = 2;
                break;
            case 1057:
            case 1059:
            case 1061:
                bestSigAlgorithmId = 3;
                break;
        }
        if (bestSigAlgorithmId == -1) {
            StringBuilder tx = new StringBuilder(StringDecoder.decode(new byte[]{}, 255));
            tx.append(Long.toHexString((long) sigAlgorithmId));
            throw new IllegalArgumentException(tx.toString());
        }
        contentDigests.put(Integer.valueOf(bestSigAlgorithmId), digest);
        // Certificates follow the digests in the signed data, and each one is length-prefixed DER
        // passed to the X.509 factory.
        ByteBuffer certificates = BufferReader.getLengthPrefixedBuffer(signedData);
        List<CertificateAttribute> certificateAttributes = new ArrayList<>();
        while (certificates.hasRemaining()) {
            byte[] encodedCert = BufferReader.readLengthPrefixedBytes(certificates);
            certificateAttributes.add(new CertificateAttribute((X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(encodedCert)), encodedCert));
        }
        // The signer's public key bytes must equal the encoded key of the first certificate; an
        // empty certificate list also throws.
        if (certificateAttributes.isEmpty() || !Arrays.equals(publicKeyBytes, certificateAttributes.get(0).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key of the signer does not match its first certificate");
        }
        // The additional attributes come last in the signed data and are only read through, never
        // checked.
        skipSkippableBlocks(BufferReader.getLengthPrefixedBuffer(signedData));
        return certificateAttributes.toArray(new X509Certificate[0]);
    }
}

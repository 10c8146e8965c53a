/*
 * Hashes strings and files with MessageDigest and renders the digest through a sixteen-entry digit
 * table, two entries per byte. Both hash methods absorb failures. The string variant then returns
 * its copied input, or null if copying failed, and the file variant returns an empty string.
 */
package app.ad.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class Md5Util {

    /**
     * Indexed by nibble value 0 to 15; byteToHex reads one entry for the high nibble and one for
     * the low nibble.
     */
    public final static String[] HEX_DIGITS = {XorDecoder.decode(new byte[]{}, 123), StringDecryptor.decrypt(new byte[]{}, 168), XorDecoder.decode(new byte[]{}, 115), XorDecoder.decode(new byte[]{}, 237), XorDecoder.decode(new byte[]{}, 16), XorDecoder.decode(new byte[]{}, 10), StringDecryptor.decrypt(new byte[]{}, 188), XorDecoder.decode(new byte[]{}, 143), XorDecoder.decode(new byte[]{}, 161), StringDecryptor.decrypt(new byte[]{}, 58), StringDecryptor.decrypt(new byte[]{}, 243), XorDecoder.decode(new byte[]{}, 14), XorDecoder.decode(new byte[]{}, 151), XorDecoder.decode(new byte[]{}, 90), XorDecoder.decode(new byte[]{}, 35), XorDecoder.decode(new byte[]{}, 233)};

    public static String md5(String originString) {
        String result = null;
        try {
            result = new String(originString);

            // If getInstance or getBytes throws, result still holds the copy of the input, and
            // that copy is returned.
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}, 12));

            result = bytesToHex(md.digest(result.getBytes(XorDecoder.decode(new byte[]{}, 47))));

        } catch (Exception ex) {
        }
        return result;
    }

    public static String md5File(File file) {
        FileInputStream in = null;
        if (file == null || !file.exists()) return "";
        try {
            MessageDigest digester = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}, 92));
            in = new FileInputStream(file);
            // Reads 16 KiB chunks so the whole file is never held in memory; the loop ends when
            // read returns -1 at end of stream.
            byte[] buffer = new byte[16384];
            for (int len; (len = in.read(buffer)) > 0; ) {
                digester.update(buffer, 0, len);
            }
            byte[] digest = digester.digest();
            return bytesToHex(digest);
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String byteToHex(byte origin) {
        int n = origin;
        // Java bytes are signed, so negative values are shifted into 0..255; for example -1
        // becomes 255, giving high 15 and low 15.
        if (n < 0) n += 256;
        int high = n / 16;
        int low = n % 16;
        return HEX_DIGITS[high] + HEX_DIGITS[low];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        return md5str.toString();
    }

}

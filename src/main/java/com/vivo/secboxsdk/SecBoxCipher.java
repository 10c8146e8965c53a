/*
 * Wraps native AES and RSA routines and Android Base64 in one shared object that seals payloads
 * into packets and opens them again. Encryption draws a 16-byte random IV, has SecBoxNative
 * encrypt the data and the key, and serializes the parts as a CryptoPacket. Decryption checks the
 * packet's length and the value 500 at offset 10, splits the packet with PacketParser and hands
 * its data and key back to SecBoxNative. The map, JSON and URL helpers turn their input into text,
 * encrypt it through aesEncrypt and Base64 the result with one fixed set of flags. Public methods
 * log failures through SecLog and rethrow SecBoxCipherException, turning any other throwable into
 * code -1000.
 */
package com.vivo.secboxsdk;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.util.UrlParams;
import com.vivo.secboxsdk.util.HashUtils;
import com.vivo.secboxsdk.util.SecLog;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.PacketUtils;
import com.vivo.secboxsdk.protocol.CryptoPacket;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {
    public static final String TAG = StringDecryptor.decode(new byte[]{}, 154);
    /**
     * URL-safe alphabet, no trailing padding and no line breaks. Encoding and decoding both use
     * this value, so text made here decodes here.
     */
    public static final int BASE64_FLAG = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    /**
     * Created on the first getInstance call and returned to every later caller; the class keeps no
     * other mutable state.
     */
    private static SecBoxCipher instance;

    /**
     * The checks run in a fixed order, each with its own code: empty input -1, fewer than 12 bytes
     * -20, version other than 500 -21, missing header or key token -20, missing body -23. Only
     * input that passes all of them reaches the native call.
     */
    private byte[] aesDecryptImpl(byte[] data, byte[] pubkey) throws SecBoxCipherException {
        if (HashUtils.isEmptyBytes(data) || HashUtils.isEmptyBytes(pubkey)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 223), -1);
        }

        byte[] versionBytes = new byte[2];
        // The version sits at offsets 10 and 11, so 12 bytes is the least the copy below can read;
        // a shorter array would make arraycopy throw instead of giving code -20.
        if (data.length < 12) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 138), -20);
        }

        // the two bytes at offset 10 must read 500
        System.arraycopy(data, 10, versionBytes, 0, 2);
        int version = PacketUtils.readUnsignedShort(versionBytes);
        // Any other value is rejected with code -21, and the value read is placed in the message
        // so the mismatch shows in logs.
        if (version != 500) {
            throw new SecBoxCipherException(new StringBuilder(StringDecryptor.decode(new byte[]{}, 73)).append(version)
                    .append(XorDecoder.decode(new byte[]{}, 70)).toString(), -21);
        }
        PacketParser parser = new PacketParser(data);
        CryptoHeader header = parser.getHeader();
        if (header == null) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 140), XorDecoder.decode(new byte[]{}, 8));
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 33), -20);
        }

        String keyToken = header.getKeyToken();
        if (TextUtils.isEmpty(keyToken)) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 115), StringDecryptor.decode(new byte[]{}, 86));
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 115), -20);
        }

        byte[] body = parser.getBody();
        if (body == null) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 242), StringDecryptor.decode(new byte[]{}, 17));
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 48), -23);
        }

        // The native call receives the packet's data, the caller's key and the packet's own key.
        CryptoPacket packet = new CryptoPacket(keyToken, header.getKeyVersion(), header.getEncryptType(), body, parser.getIv(), parser.getRsaKey());
        packet.setAad(parser.getAad());
        packet.setTag(parser.getTag());
        packet.setMac(parser.getMac());
        return SecBoxNative.aesDecrypt(packet.getData(), pubkey, packet.getKey());
    }

    /**
     * A fresh 16-byte IV is drawn on every call. The packet is built with version 1 and type 19,
     * the ciphertext, that IV and the output of rsaEncrypt on the caller's key.
     */
    private byte[] aesEncryptImpl(byte[] data, byte[] pubkey) throws SecBoxCipherException {
        byte[] iv = this.generateRandom(16);
        byte[] cipherText = SecBoxNative.aesEncrypt(data, pubkey, iv);
        byte[] encryptedKey = SecBoxNative.rsaEncrypt(pubkey);
        return new CryptoPacket(XorDecoder.decode(new byte[]{}, 177), 1, 19, cipherText, iv, encryptedKey).toBytes();
    }

    /**
     * Double-checked creation. The first check skips the lock once the instance exists. The second
     * check, inside the lock, stops a thread that waited for the lock from replacing an instance
     * another thread has just made.
     */
    public static SecBoxCipher getInstance() {
        if (SecBoxCipher.instance != null) {
            return SecBoxCipher.instance;
        }

        synchronized (SecBoxCipher.class) {
            if (SecBoxCipher.instance != null) {
                return SecBoxCipher.instance;
            }

            SecBoxCipher.instance = new SecBoxCipher();
        }

        return SecBoxCipher.instance;
    }

    /**
     * An empty string is rejected with -19. The text is encoded with the named charset, encrypted
     * and Base64-encoded into a one-entry map. If encryption returns nothing, the result is null,
     * and toSecurityJson relies on that. Encoding failures become -26, cipher errors pass through
     * and anything else becomes -1000.
     */
    private Map<String, String> json2SecurityMap(String jsonStr, byte[] ivEncKey) throws SecBoxCipherException {
        if (TextUtils.isEmpty(jsonStr)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 98), -19);
        }

        Map securityMap = null;
        try {
            byte[] encrypted = this.aesEncrypt(jsonStr.getBytes(XorDecoder.decode(new byte[]{}, 198)), ivEncKey);
            if (encrypted != null && encrypted.length != 0) {
                securityMap = new HashMap();
                securityMap.put(StringDecryptor.decode(new byte[]{}, 77), Base64.encodeToString(encrypted, SecBoxCipher.BASE64_FLAG));
            }

            return securityMap;
        }
        catch (UnsupportedEncodingException e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 79), StringDecryptor.decode(new byte[]{}, 17) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 61), XorDecoder.decode(new byte[]{}, 64) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 136), XorDecoder.decode(new byte[]{}, 83) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * When reverse is true the keys are sorted in natural ascending order. Otherwise they keep the
     * map's iteration order. A JSONException is logged and gives an empty string rather than an
     * exception.
     */
    private String map2Json(Map<String, String> map, boolean reverse) {
        try {
            List<String> keys = new ArrayList(map.keySet());
            if (reverse) {
                Collections.sort(keys);
            }

            JSONObject object = new JSONObject();
            for (int i = 0; i < keys.size(); ++i) {
                String key = keys.get(i);
                object.put(key, map.get(key));
            }

            String result = object.toString();
            return result;
        }
        catch (JSONException e) {
            SecLog.logErrorWithCause(StringDecryptor.decode(new byte[]{}, 56), XorDecoder.decode(new byte[]{}, 64) + e.getMessage(), e);
            return "";
        }

    }

    /**
     * Empty or null input fails with -1 before any hashing happens.
     */
    private String sha256Impl(byte[] data) throws SecBoxCipherException {
        if (HashUtils.isEmptyBytes(data)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 255), -1);
        }

        return HashUtils.hashBytes(data);
    }

    /**
     * A null or empty map fails with -19. The map is flattened into one query string by
     * UrlParams.buildQuery, encrypted, and Base64-encoded under a single key. As in
     * json2SecurityMap, an empty ciphertext gives null and the errors map to -26, pass-through or
     * -1000.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> map, byte[] ivEncKey) throws SecBoxCipherException {
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 237), -19);
        }

        Map securityMap = null;
        try {
            byte[] encrypted = this.aesEncrypt(UrlParams.buildQuery(map).getBytes(XorDecoder.decode(new byte[]{}, 72)), ivEncKey);
            if (encrypted != null && encrypted.length != 0) {
                securityMap = new HashMap();
                securityMap.put(StringDecryptor.decode(new byte[]{}, 55), Base64.encodeToString(encrypted, SecBoxCipher.BASE64_FLAG));
            }

            return securityMap;
        }
        catch (UnsupportedEncodingException e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 56), StringDecryptor.decode(new byte[]{}, 170) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 162), StringDecryptor.decode(new byte[]{}, 157) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 96), StringDecryptor.decode(new byte[]{}, 248) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    private String toSecurityUrlImpl(String url, byte[] ivEncKey) throws SecBoxCipherException {
        if (TextUtils.isEmpty(url)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 213), -1);
        }

        // The url must contain the marker tested below. It is then split at most once, and path is
        // the text before the first match. A url without the marker, or one that begins with the
        // match, leaves path empty and fails with -19.
        String path = null;
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decode(new byte[]{}, 32))) {
            path = url.split(StringDecryptor.decode(new byte[]{}, 18), 2)[0];
        }

        if (TextUtils.isEmpty(path)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 11), -19);
        }

        // Parameters are parsed from the whole url and rebuilt into a query before encryption. If
        // no parameters are found, the call fails with -19. The output is the format string filled
        // with path and the Base64 ciphertext, or "" if encryption returned nothing.
        Map params = UrlParams.parseQuery(url);
        if (params == null || params.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 235), -19);
        }

        String result = "";
        try {
            byte[] encrypted = this.aesEncrypt(UrlParams.buildQuery(params).getBytes(XorDecoder.decode(new byte[]{}, 253)), ivEncKey);
            if (encrypted != null && encrypted.length != 0) {
                result = String.format(XorDecoder.decode(new byte[]{}, 35), path, Base64.encodeToString(encrypted, SecBoxCipher.BASE64_FLAG));
            }

            return result;
        }
        catch (UnsupportedEncodingException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 186), XorDecoder.decode(new byte[]{}, 240) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 182), XorDecoder.decode(new byte[]{}, 74) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 218), XorDecoder.decode(new byte[]{}, 26) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Cipher errors from the parsing steps pass through with their own codes. Any other throwable,
     * such as a failure in the native layer, becomes -1000.
     */
    public byte[] aesDecrypt(byte[] data, byte[] key) throws SecBoxCipherException {
        try {
            return this.aesDecryptImpl(data, key);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 252), XorDecoder.decode(new byte[]{}, 37) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 223), StringDecryptor.decode(new byte[]{}, 229) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Base64 decoding runs first, so an empty string fails there with -1 and malformed text with
     * -17. The decrypted bytes become a String in the platform default charset.
     */
    public String aesDecryptFromString(String data, byte[] key) throws SecBoxCipherException {
        try {
            String result = new String(this.aesDecrypt(this.base64URLSafeDecode(data), key));
            return result;
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 194), XorDecoder.decode(new byte[]{}, 129) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 217), StringDecryptor.decode(new byte[]{}, 126) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    public byte[] aesEncrypt(byte[] data, byte[] key) throws SecBoxCipherException {
        // Empty data or key is rejected here with -1 before an IV is generated or any native call
        // is made.
        if (HashUtils.isEmptyBytes(data) || HashUtils.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 62), -1);
        }

        try {
            return this.aesEncryptImpl(data, key);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 24), XorDecoder.decode(new byte[]{}, 23) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 27), XorDecoder.decode(new byte[]{}, 71) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    public String aesEncryptToString(String data, byte[] key) throws SecBoxCipherException {
        try {
            // data.getBytes() uses the default charset. A null data raises NullPointerException,
            // which the Throwable branch reports as -1000.
            return this.base64URLSafeEncode(this.aesEncrypt(data.getBytes(), key));
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 145), XorDecoder.decode(new byte[]{}, 2) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 224), XorDecoder.decode(new byte[]{}, 199) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    public byte[] base64URLSafeDecode(String paramStr) throws SecBoxCipherException {
        try {
            // Null or empty input gives -1. Malformed Base64 makes Base64.decode throw, which the
            // second catch turns into -17 without keeping the cause.
            if (HashUtils.isEmptyString(paramStr)) {
                throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 77), -1);
            }

            return Base64.decode(paramStr, SecBoxCipher.BASE64_FLAG);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 214), XorDecoder.decode(new byte[]{}, 72) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 244), XorDecoder.decode(new byte[]{}, 62) + e.getMessage());
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 131), -17);
        }

    }

    public String base64URLSafeEncode(byte[] data) throws SecBoxCipherException {
        try {
            // Null or empty input is rejected with -1 instead of returning an empty string.
            if (HashUtils.isEmptyBytes(data)) {
                throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 31), -1);
            }

            return Base64.encodeToString(data, SecBoxCipher.BASE64_FLAG);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 241), XorDecoder.decode(new byte[]{}, 127) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 174), StringDecryptor.decode(new byte[]{}, 149) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Same path as aesDecryptFromString: Base64 decode, then packet decryption, then a String.
     */
    public String decryptResponse(String response, byte[] key) throws SecBoxCipherException {
        return this.aesDecryptFromString(response, key);
    }

    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // 16 bytes, the same size as the IV that aesEncryptImpl draws.
        return this.generateRandom(16);
    }

    public byte[] generateRandom(int length) throws SecBoxCipherException {
        // Zero or a negative length fails with -2, and the length is appended to the message. Any
        // positive length is filled from a new SecureRandom each call.
        if (length <= 0) {
            String lengthStr = String.valueOf(length);
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 149).concat(lengthStr), -2);
        }

        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    public String sha256(byte[] data) throws SecBoxCipherException {
        try {
            return this.sha256Impl(data);
        }
        catch (SecBoxCipherException e) {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 40), XorDecoder.decode(new byte[]{}, 230) + e.getMessage());
            throw e;
        }
        catch (Throwable e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 164), StringDecryptor.decode(new byte[]{}, 33) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Rejects a null or empty map with -19, then joins the entries of toSecurityMap as key,
     * separator, value, with a second separator between pairs. toSecurityMap yields a single
     * entry, so the output is normally one pair. If it returns null, keySet throws and the call
     * fails with -1000. The text becomes bytes in the default charset.
     */
    public byte[] toSecurityBytes(Map<String, String> oriMap, byte[] ivEncryptKey) throws SecBoxCipherException {
        if (oriMap == null || oriMap.size() == 0) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 18), -19);
        }

        try {
            Map<String, String> securityMap = this.toSecurityMap(oriMap, ivEncryptKey);
            List<String> keys = new ArrayList(((Map)securityMap).keySet());
            StringBuilder builder = new StringBuilder();

            int index = 0;
            while (true) {
                if (index >= keys.size()) {
                    break;
                }
                String key = keys.get(index);
                String value = (securityMap).get(key);
                // The last pair gets no trailing separator. For two entries the result reads key1,
                // sep, value1, joiner, key2, sep, value2.
                if (index == keys.size() - 1) {
                    builder.append(key).append(StringDecryptor.decode(new byte[]{}, 13)).append(value);
                } else {
                    builder.append(key).append(StringDecryptor.decode(new byte[]{}, 122)).append(value).append(XorDecoder.decode(new byte[]{}, 92));
                }
                ++index;
            }

            return builder.toString().getBytes();
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 250), StringDecryptor.decode(new byte[]{}, 21) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecLog.logError(StringDecryptor.decode(new byte[]{}, 92), StringDecryptor.decode(new byte[]{}, 188) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * Returns null and logs when encryption produced nothing. Otherwise it returns the one-entry
     * map as a JSON object with the keys left unsorted.
     */
    public String toSecurityJson(String jsonStr, byte[] ivEncKey) throws SecBoxCipherException {
        Map<String, String> secMap = this.json2SecurityMap(jsonStr, ivEncKey);
        if (secMap != null) {
            return this.map2Json(secMap, false);
        } else {
            SecLog.logError(XorDecoder.decode(new byte[]{}, 159), XorDecoder.decode(new byte[]{}, 135));
            return null;
        }
    }

    public Map<String, String> toSecurityMap(Map<String, String> map, byte[] ivEncKey) throws SecBoxCipherException {
        // Delegates directly; the checks and error mapping live in toSecurityMapImpl.
        return this.toSecurityMapImpl(map, ivEncKey);
    }

    public String toSecurityUrl(String url, byte[] ivEncKey) throws SecBoxCipherException {
        // Delegates directly; validation of the url, path and parameters happens in
        // toSecurityUrlImpl.
        return this.toSecurityUrlImpl(url, ivEncKey);
    }

    public static String getSdkName() {
        // Returns a fixed name with no check or side effect.
        return XorDecoder.decode(new byte[]{}, 215);
    }

    public static int getSdkVersion() {
        return 1;
    }

}

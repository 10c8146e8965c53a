package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.Map;

/** Encrypts ad requests and reports with the SecBox cipher, under a fresh key each time. */
public class EncryptUtils {
    /** Version and mode of the key that the SecBox cipher makes. */
    public static final int KEY_VERSION = 1;
    public static final int KEY_MODE = 1;

    private static final EncryptUtils INSTANCE = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() throws SecBoxCipherException {
        return SecBoxCipher.getInstance().generateAdvRandomKey();
    }

    public String encrypt(String url, byte[] key) throws SecBoxCipherException {
        return SecBoxCipher.getInstance().toSecurityUrl(url, key);
    }

    public Map<String, String> decryptToMap(Map<String, String> params, byte[] key) throws SecBoxCipherException {
        return SecBoxCipher.getInstance().toSecurityMap(params, key);
    }

    public int getKeyVersion() {
        return KEY_VERSION;
    }

    public int getKeyMode() {
        return KEY_MODE;
    }
}

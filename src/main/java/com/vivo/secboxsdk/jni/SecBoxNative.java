package com.vivo.secboxsdk.jni;

/** The cipher's crypto, held by the native library of the SDK (not in this project). */
public class SecBoxNative {
    public static native byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv);

    public static native byte[] aesDecrypt(byte[] data, byte[] key, byte[] encryptedKey);

    public static native byte[] rsaEncrypt(byte[] key);
}

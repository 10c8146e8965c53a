/*
 * Stand-in for the cipher SDK's binding to its native library (not in this project): the methods
 * SecBoxCipher calls, declared native, so a call ends in UnsatisfiedLinkError.
 */
package com.vivo.secboxsdk.jni;

public class SecBoxNative {
    public static native byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv);

    public static native byte[] aesDecrypt(byte[] data, byte[] key, byte[] encryptedKey);

    public static native byte[] rsaEncrypt(byte[] key);
}

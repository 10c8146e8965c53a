package com.vivo.mobilead.antifraud.dfp;

/** The device-fingerprint SDK's id decryption, held by its native library (not in this project). */
public final class SMSDK {
    private SMSDK() {
    }

    public static native String xx6(String data, String key);
}

package com.vivo.mobilead.util;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager;

import java.security.MessageDigest;

/** Hash names for cache keys, and the device id the SDK's reports carry (the anti-fraud device id). */
public final class StringHashUtils {
    private StringHashUtils() {
    }

    /** MD5 of the text as lower-case hex ("" when it can't be made). */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return DeviceIdManager.getInstance().getDeviceId();
    }
}

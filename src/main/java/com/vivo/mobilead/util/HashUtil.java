package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Short stable keys for cached files: the MD5 of a text, in lower-case hex. */
public class HashUtil {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }

    /** A new random id for an ad request. */
    public static String createRequestId() {
        return java.util.UUID.randomUUID().toString();
    }

    /** A new random id for a loader's session. */
    public static String createSessionId() {
        return java.util.UUID.randomUUID().toString();
    }
}

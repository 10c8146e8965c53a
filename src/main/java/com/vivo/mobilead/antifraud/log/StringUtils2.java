/*
 * String helpers for null and blank checks, null-safe equality, a time-plus-random nonce, random
 * lowercase letters and hex text. encodeInvertedHex and decode take opposite paths: the first
 * inverts every byte and then writes hex, while decode parses hex pairs and then inverts. Both
 * byte conversions use the platform default charset.
 */
package com.vivo.mobilead.antifraud.log;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;

public final class StringUtils2 {
    /**
     * Locale.CHINA fixes how the numbers are formatted whatever the device locale is. The
     * arguments are the current epoch milliseconds and a random int in 0..99999, and the pattern
     * is decoded at run time.
     */
    public static String generateNonce() {
        return String.format(
                java.util.Locale.CHINA,
                StringDecryptor.decryptString(new byte[]{}, 62),
                System.currentTimeMillis(),
                new java.util.Random().nextInt(100000)
        );
    }

    /**
     * Each char is 'a' plus 0..25, so the result holds only lowercase ASCII letters. n = 0 gives
     * an empty string, and a negative n throws NegativeArraySizeException.
     */
    private static String randomLetters(int n) {
        char[] buf = new char[n];
        java.util.Random r = new java.util.Random();

        for (int i = 0; i < n; i++) {
            buf[i] = (char) ('a' + r.nextInt(26));
        }

        return new String(buf);
    }

    private static String toHex(byte[] bytes) {
        int len = bytes.length;
        // Two output chars are reserved per byte.
        StringBuilder sb = new StringBuilder(len << 1);

        for (int value : bytes) {
            // byte-to-unsigned conversion
            while (value < 0) value += 256;

            // Values 0..15 give only one hex digit, so a decoded prefix is appended first.
            if (value < 16) {
                sb.append(XorDecoder.decode(new byte[]{3}, 51));
            }

            sb.append(Integer.toString(value, 16));
        }

        return sb.toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(a, b);
    }

    public static String decode(String s) {
        byte[] a = hexToBytes(s);
        a = invertBytes(a);
        return new String(a);
    }

    /** Whether the text holds nothing but blanks, so it can't serve as an id. */
    public static boolean isBlocked(String s) {
        // trim() drops only characters up to U+0020, so text holding only a non-breaking space
        // does not count as blank.
        return isNullOrEmpty(trimOrNull(s));
    }

    private static String trimOrNull(String s) {
        return (s == null) ? null : s.trim();
    }

    public static boolean isNotEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    private static byte[] invertBytes(byte[] input) {
        byte[] out = new byte[input.length];

        for (int i = 0; i < input.length; i++) {
            // The byte is promoted to int, negated and cast back, e.g. 0x41 becomes 0xBE.
            // Inverting twice restores the input.
            out[i] = (byte) ~input[i]; // bitwise NOT
        }

        return out;
    }

    private static boolean isBlank(String s) {
        return isNullOrEmpty(trimOrNull(s));
    }

    private static String nullToEmpty(String s) {
        return (s == null) ? "" : s;
    }

    private static byte[] hexToBytes(String hex) {
        byte[] ascii = hex.getBytes();
        int n = ascii.length;
        // Needs an even length. With an odd length the last two-byte window overruns and throws. A
        // non-hex pair throws NumberFormatException, and null throws NullPointerException.
        byte[] out = new byte[n / 2];

        for (int i = 0; i < n; i += 2) {
            String pair = new String(ascii, i, 2);
            // parseInt gives 0..255, and the cast wraps it to a signed byte, e.g. "ff" becomes -1.
            out[i / 2] = (byte) Integer.parseInt(pair, 16);
        }

        return out;
    }

    private static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    private static String encodeInvertedHex(String s) {
        byte[] originalBytes = s.getBytes();
        byte[] invertedBytes = invertBytes(originalBytes);

        int len = invertedBytes.length;
        StringBuilder sb = new StringBuilder(len << 1);

        // Trace for "A": 0x41 is inverted to 0xBE, read as -66, raised to 190 and written as "be".
        for (int k : invertedBytes) {
            // byte-to-unsigned conversion
            while (k < 0) k += 256;

            if (k < 16) {
                sb.append(XorDecoder.decode(new byte[]{-17}, 223));
            }

            sb.append(Integer.toString(k, 16));
        }

        return sb.toString();
    }

}

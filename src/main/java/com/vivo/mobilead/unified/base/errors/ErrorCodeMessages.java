/*
 * Converts integer error codes into other integer codes and into message strings. Each parse
 * method joins a decoded prefix to the code's decimal text and reads the result back as an int,
 * returning the given code unchanged if that fails. The two message lookups share one SparseArray
 * that is filled on first use. Unknown codes get either a fixed fallback message or a default
 * supplied by the caller.
 */
package com.vivo.mobilead.unified.base.errors;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;
import android.util.SparseArray;

public class ErrorCodeMessages {

    /**
     * Stays empty until getMessage or getMessageOrDefault first runs; both treat an empty map as
     * the cue to fill it.
     */
    private static SparseArray<String> MESSAGES = new SparseArray<>();

    // Each parse method prepends a fixed prefix to the code; on a parse failure the input is returned.
    public static int parseErrorCode(int errorCode) {
        // If the joined text is out of int range or not numeric, parseInt throws
        // NumberFormatException and the catch returns the code unchanged.
        try {
            int extractCode = Integer.parseInt(
                    XorDecoder.decode(new byte[]{}, 148) + errorCode
            );
            return extractCode;
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static int parseAltCode(int errorCode) {
        try {
            int originalCode = Integer.parseInt(
                    StringDecryptor.decryptString(new byte[]{}, 48) + errorCode
            );
            return originalCode;
        } catch (Exception e) {
            return errorCode;
        }
    }

    private static void initMessages() {
        // Nine codes are registered. Codes in between, such as 20004, have no message and fall
        // through to the defaults.
        MESSAGES.put(2, XorDecoder.decode(new byte[]{}, 42));
        MESSAGES.put(4, XorDecoder.decode(new byte[]{}, 141));
        MESSAGES.put(5, XorDecoder.decode(new byte[]{}, 24));
        MESSAGES.put(20001, StringDecryptor.decryptString(new byte[]{}, 211));
        MESSAGES.put(20002, XorDecoder.decode(new byte[]{}, 36));
        MESSAGES.put(20003, StringDecryptor.decryptString(new byte[]{}, 53));
        MESSAGES.put(20005, StringDecryptor.decryptString(new byte[]{}, 244));
        MESSAGES.put(20006, StringDecryptor.decryptString(new byte[]{}, 12));
        MESSAGES.put(20007, StringDecryptor.decryptString(new byte[]{}, 253));
    }

    public static String getMessage(int errorCode) {
        if (MESSAGES.size() == 0) {
            initMessages();
        }
        String message = MESSAGES.get(errorCode);
        // A missing or empty message yields the decoded fallback; for example, getMessage(20004)
        // returns that fallback.
        return TextUtils.isEmpty(message) ? XorDecoder.decode(new byte[]{}, 203) : message;
    }

    public static String getMessageOrDefault(int errorCode, String defaultMessage) {
        if (MESSAGES.size() == 0) {
            initMessages();
        }
        String message = MESSAGES.get(errorCode);
        // Same lookup as getMessage, but the caller picks the fallback, so
        // getMessageOrDefault(20004, null) returns null.
        return TextUtils.isEmpty(message) ? defaultMessage : message;
    }

    public static int parseInnerCode(int errorCode) {
        try {
            int innerCode = Integer.parseInt(
                    StringDecryptor.decryptString(new byte[]{}, 88) + errorCode
            );
            return innerCode;
        } catch (Exception e) {
            return errorCode;
        }
    }

    public static int parseFallbackCode(int errorCode) {
        try {
            int originalCode = Integer.parseInt(
                    XorDecoder.decode(new byte[]{}, 71) + errorCode
            );
            return originalCode;
        } catch (Exception e) {
            return errorCode;
        }
    }

    /**
     * Uses the same decoder and key as parseFallbackCode, so both methods return the same value
     * for any input.
     */
    public static int parseOuterCode(int errorCode) {
        try {
            int externalCode = Integer.parseInt(
                    XorDecoder.decode(new byte[]{}, 71) + errorCode
            );
            return externalCode;
        } catch (Exception e) {
            return errorCode;
        }
    }
}

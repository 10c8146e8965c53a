/*
 * Maps integer error codes to message strings, and turns codes into new integers by prefixing
 * decoded text. Message lookups fill a shared static SparseArray on first use through
 * initMessages, then read from it. When a code has no non-empty entry they return a fallback. Each
 * parse method joins a decoded prefix to the code's decimal digits and parses the result back to
 * an int, returning the input unchanged when parsing fails.
 */
package com.vivo.mobilead.unified.base.errors;

import android.text.TextUtils;
import android.util.SparseArray;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ErrorMessages {
    /**
     * The only check for whether initMessages has run is that this map is empty, so removing every
     * entry would cause a refill on the next lookup.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    // Prefixes the code with a decoded string and parses the result; the original code is kept on failure.
    public static int parseCode(int code) {
        try {
            code = Integer.parseInt(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    162) + code);
        } catch (Exception e) {

        }
        return code;
    }

    /**
     * Returns defaultValue for codes that were never registered, such as 3 or 20004, and for
     * entries whose decoded text is null or empty.
     */
    public static String getMessage(int code, String defaultValue) {
        if (messages.size() == 0) {
            initMessages();
        }

        String msg = messages.get(code);

        if (TextUtils.isEmpty(msg)) {
            return defaultValue;
        }

        return msg;
    }

    /**
     * Registers nine codes; any other code falls through to the callers' fallbacks.
     */
    private static void initMessages() {
        messages.put(2, StringDecoder.decode(new byte[]{},
                149));
        messages.put(4, StringDecoder2.decodeAndDecrypt(new byte[]{},
                164));
        messages.put(5, StringDecoder.decode(new byte[]{},
                155));
        messages.put(20001,
                StringDecoder.decode(new byte[]{}, 90));
        messages.put(20002,
                StringDecoder.decode(new byte[]{}, 143));
        messages.put(20003,
                StringDecoder2.decodeAndDecrypt(new byte[]{},
                        128));
        messages.put(20005,
                StringDecoder.decode(new byte[]{}, 2));
        messages.put(20006,
                StringDecoder2.decodeAndDecrypt(new byte[]{},
                        241));
        messages.put(20007,
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 70));
    }

    /**
     * Uses the same prefix-and-parse steps as parseCode with its own prefix; a non-numeric result
     * or one beyond int range makes parseInt throw, and the exception is swallowed so the caller
     * gets its input back.
     */
    public static int parseKey(int code) {
        try {
            code = Integer.parseInt(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    240) + code);
        } catch (Exception e) {

        }
        return code;
    }

    public static int parseIndex(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 105) + code);
        } catch (Exception e) {

        }
        return code;
    }

    public static int parseValue(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 73) + code);
        } catch (Exception e) {

        }
        return code;
    }

    public static String getMessageOrDefault(int code) {
        if (messages.size() == 0) {
            initMessages();
        }

        String msg = messages.get(code);

        if (TextUtils.isEmpty(msg)) {
            // Unlike getMessage, the fallback here is a fixed decoded string rather than one the
            // caller passes.
            return StringDecoder2.decodeAndDecrypt(new byte[]{}, 18);
        }

        return msg;
    }

    public static int parseFlag(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 51) + code);
        } catch (Exception e) {

        }
        return code;
    }
}

/*
 * Wraps android.util.Log error and info calls, prefixing each tag with a decoded constant and
 * returning Log's own result.
 */
package com.vivo.secboxsdk.util;

import app.crypto.strings.XorDecoder;

import android.util.Log;

public final class SecLog {
    private static String buildTag(String tag) {
        // String.valueOf turns a null tag into the text "null" instead of failing.
        String valueOf = String.valueOf(tag);
        StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 160));
        return stringBuilder.append(valueOf).toString();
    }

    public static int logError(String tag, String message) {
        return Log.e(buildTag(tag), message);
    }

    public static int logErrorWithCause(String tag, String message, Throwable th) {
        return Log.e(buildTag(tag), message, th);
    }

    public static int logInfo(String tag, String message) {
        return Log.i(buildTag(tag), message);
    }
}

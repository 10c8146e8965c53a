package com.vivo.secboxsdk.util;

import app.crypto.strings.XorDecoder;

import android.util.Log;

public final class SecLog {
    private static String buildTag(String str) {
        String valueOf = String.valueOf(str);
        StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 160));
        return stringBuilder.append(valueOf).toString();
    }

    public static int logError(String str, String str2) {
        return Log.e(buildTag(str), str2);
    }

    public static int logErrorWithCause(String str, String str2, Throwable th) {
        return Log.e(buildTag(str), str2, th);
    }

    public static int logInfo(String str, String str2) {
        return Log.i(buildTag(str), str2);
    }
}

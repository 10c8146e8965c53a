package com.vivo.mobilead.antifraud.logging;

import android.util.Log;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class AntiFraudLogger {
    private static int logLevel = Log.WARN;
    private static boolean enabled;
    public static String TAG = null;

    static {
        TAG = StringResolver.resolve(StringDecoder2.decodeAndDecrypt(new byte[]{}, 217));
    }

    /** Formats the message and prefixes it with the current thread id. */
    private static String formatMessage(String str, Object... objArr) {
        for (int i = 0; i < objArr.length; i++) {
            if (objArr[i] instanceof String[]) {
                objArr[i] = joinStrings((String[]) objArr[i]);
            }
        }
        String formatted = String.format(str, objArr);
        return new StringBuilder(StringDecoder2.decodeAndDecrypt(new byte[]{}, 213)).append(Thread.currentThread().getId()).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191)).append(formatted).toString();
    }

    private static String joinStrings(String[] strArr) {
        if (strArr.length == 0) {
            return StringDecoder2.decodeAndDecrypt(new byte[]{}, 27);
        }
        StringBuilder stringBuilder = new StringBuilder(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40));
        int length = strArr.length - 1;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(strArr[i]).append(StringDecoder.decode(new byte[]{}, 208));
        }
        return stringBuilder.append(strArr[length]).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 31)).toString();
    }

    private static void setLogLevel(int i) {
        logLevel = i;
    }

    private static void setEnabled(boolean z) {
        enabled = z;
    }

    private static void verbose(String str, String str2, Object... objArr) {
        if (enabled && logLevel <= Log.VERBOSE) {
            Log.v(str, formatMessage(str2, objArr));
        }
    }

    public static void debug(String str, String str2, Object... objArr) {
        if (enabled && logLevel <= Log.DEBUG) {
            Log.d(str, formatMessage(str2, objArr));
        }
    }

    public static void info(String str, String str2, Object... objArr) {
        if (enabled && logLevel <= Log.INFO) {
            Log.i(str, formatMessage(str2, objArr));
        }
    }

    public static void warn(String str, String str2, Object... objArr) {
        if (enabled && logLevel <= Log.WARN) {
            Log.w(str, formatMessage(str2, objArr));
        }
    }

    public static void error(String str, String str2, Object... objArr) {
        if (enabled && logLevel <= Log.ERROR) {
            Log.e(str, formatMessage(str2, objArr));
        }
    }

    /** Logs an error regardless of whether logging is enabled. */
    private static void forceError(String str, String str2, Object... objArr) {
        if (logLevel <= Log.ERROR) {
            Log.e(str, formatMessage(str2, objArr));
        }
    }

    public static void printThrowable(Throwable th) {
        if (enabled) {
            th.printStackTrace();
        }
    }
}

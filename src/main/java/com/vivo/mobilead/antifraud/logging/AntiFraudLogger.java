/*
 * Gates Android log output behind two static settings, an enabled flag and a minimum priority, and
 * formats each message with String.format before passing it to android.util.Log. The flag starts
 * false, so debug through error log nothing until setEnabled runs, and the level starts at WARN.
 * String array arguments are flattened into single strings before formatting.
 */
package com.vivo.mobilead.antifraud.logging;

import android.util.Log;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class AntiFraudLogger {
    /**
     * Minimum priority: a call logs only if its Log constant is at or above this value, so under
     * WARN (5) debug (3) is dropped and error (6) passes.
     */
    private static int logLevel = Log.WARN;
    private static boolean enabled;
    public static String TAG = null;

    static {
        TAG = StringResolver.resolve(StringDecoder2.decodeAndDecrypt(new byte[]{}, 217));
    }

    /** Formats the message and prefixes it with the current thread id. */
    private static String formatMessage(String format, Object... args) {
        // Replaces String[] arguments in place in the caller's varargs array, so %s prints the
        // joined text instead of the array's default toString.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = joinStrings((String[]) args[i]);
            }
        }
        String formatted = String.format(format, args);
        return new StringBuilder(StringDecoder2.decodeAndDecrypt(new byte[]{}, 213)).append(Thread.currentThread().getId()).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191)).append(formatted).toString();
    }

    private static String joinStrings(String[] values) {
        if (values.length == 0) {
            return StringDecoder2.decodeAndDecrypt(new byte[]{}, 27);
        }
        StringBuilder stringBuilder = new StringBuilder(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40));
        // Index of the last element, which is appended after the loop without a separator, so
        // three values get two separators.
        int length = values.length - 1;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(values[i]).append(StringDecoder.decode(new byte[]{}, 208));
        }
        return stringBuilder.append(values[length]).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 31)).toString();
    }

    private static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    private static void verbose(String tag, String format, Object... args) {
        // Under the default WARN level this never logs, so setLogLevel must lower the level first.
        if (enabled && logLevel <= Log.VERBOSE) {
            Log.v(tag, formatMessage(format, args));
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (enabled && logLevel <= Log.DEBUG) {
            Log.d(tag, formatMessage(format, args));
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (enabled && logLevel <= Log.INFO) {
            Log.i(tag, formatMessage(format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        if (enabled && logLevel <= Log.WARN) {
            Log.w(tag, formatMessage(format, args));
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (enabled && logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    /** Logs an error regardless of whether logging is enabled. */
    private static void forceError(String tag, String format, Object... args) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    public static void printThrowable(Throwable throwable) {
        if (enabled) {
            // Writes to standard error instead of Log, so no tag or level check applies.
            throwable.printStackTrace();
        }
    }
}

/*
 * Gates Android logcat output behind a shared enabled flag and a minimum level, both static. Each
 * level method checks both before formatting. Formatting joins any String[] argument, applies
 * String.format, and prefixes the calling thread's id between two decoded markers.
 */
package com.vivo.mobilead.antifraud.log;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.util.Log;

public final class AdLogger {
    /**
     * Compared against android.util.Log priorities (VERBOSE 2 up to ERROR 6). With the WARN
     * default, warn and error pass while info, debug and verbose are filtered.
     */
    private static int logLevel = Log.WARN;
    /**
     * Starts false, so every level method except errorAlways returns early until setEnabled(true)
     * runs.
     */
    private static boolean enabled = false;
    public static String tag = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{}, 18));

    public static void logException(Throwable throwable) {
        if (enabled) {
            throwable.printStackTrace();
        }
    }

    private static void setEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    private static void setLevel(int level) {
        logLevel = level;
    }

    // Formats the message (String[] arguments are joined first) and prefixes it with the current thread id.
    private static String formatMessage(String format, Object... args) {
        // Rewrites String[] entries in the caller's args array in place, so String.format prints
        // their joined contents rather than the array's identity text.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = joinArray((String[]) args[i]);
            }
        }
        String msg = String.format(format, args);

        return XorDecoder.decode(new byte[]{110}, 53) + Thread.currentThread().getId()
                + StringDecryptor.decryptString(new byte[]{}, 168) + msg;
    }

    private static String joinArray(String[] args) {
        if (args.length == 0) {
            return StringDecryptor.decryptString(new byte[]{}, 8);
        }

        // For {"a","b"} the result is the opening marker, "a", separator, "b", closing marker.
        // Empty input returns one fixed string instead.
        final StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 192));
        final int max = args.length - 1;
        // Stops one short so separators fall only between elements.
        for (int i = 0; i < max; i++) {
            sb.append(args[i]);
            sb.append(XorDecoder.decode(new byte[]{}, 210));
        }

        sb.append(args[max]);
        sb.append(XorDecoder.decode(new byte[]{-29}, 190));

        return sb.toString();
    }

    private static void errorAlways(String tag, String format, Object... args) {
        // Ignores the enabled flag, so errors still reach logcat while logging is disabled.
        if (logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (!enabled || logLevel > Log.ERROR) {
            return;
        }
        Log.e(tag, formatMessage(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        if (!enabled || logLevel > Log.WARN) {
            return;
        }
        Log.w(tag, formatMessage(format, args));
    }

    private static void verbose(String tag, String format, Object... args) {
        if (!enabled || logLevel > Log.VERBOSE) {
            return;
        }
        Log.v(tag, formatMessage(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        if (!enabled || logLevel > Log.INFO) {
            return;
        }
        Log.i(tag, formatMessage(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        if (!enabled || logLevel > Log.DEBUG) {
            return;
        }
        Log.d(tag, formatMessage(format, args));
    }
}

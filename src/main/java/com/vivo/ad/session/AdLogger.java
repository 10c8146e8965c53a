/*
 * Writes Android log lines only while the public enabled flag is set. Each tag gets a decoded
 * prefix, and errors also carry their throwable.
 */
package com.vivo.ad.session;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.util.Log;

public class AdLogger {
    /**
     * Off by default. Callers such as SessionProvider also check it so they can skip building
     * messages.
     */
    public static boolean enabled = false;

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(XorDecoder.decode(new byte[]{}, 222) + tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e(StringDecryptor.decryptString(new byte[]{}, 205) + tag, message, throwable);
        }
    }
}

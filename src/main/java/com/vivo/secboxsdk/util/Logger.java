/*
 * Thin wrapper over android.util.Log in which every tag passes through tagFor, which prepends a
 * fixed decoded prefix. Each method returns the value of the underlying Log call.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.crypto.codec.StringDecoder;

public final class Logger {
    public static int info(String tag, String msg) {
        return Log.i(tagFor(tag), msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable e) {
        return Log.e(tagFor(tag), msg, e);
    }

    private static String tagFor(String tag) {

        return StringDecoder.decode(new byte[]{}, 1) + tag;
    }

    public static int error(String tag, String msg) {
        return Log.e(tagFor(tag), msg);
    }
}

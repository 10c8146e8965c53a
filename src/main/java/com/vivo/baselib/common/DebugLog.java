/*
 * Gates error and warning logging behind a private static flag, and prefixes every tag with a
 * string from StringDecoder.decode.
 */
package com.vivo.baselib.common;

import android.util.Log;

import app.crypto.codec.StringDecoder;

public class DebugLog {
    /**
     * While this is false, error and warn return before the tag is built or Log is called.
     */
    private static boolean enabled = false;

    /**
     * The prefix is decoded again on every call.
     */
    private static String buildTag(String tag) {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 52)).append(tag).toString();
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(buildTag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.w(buildTag(tag), msg);
    }

}

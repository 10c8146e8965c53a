/*
 * Holds SDK-wide static configuration and helpers, all of them native: init, setters for user id,
 * channel and level, event and payment tracking, a hash helper, and builders that turn maps into
 * parameter and header maps. The private static fields track initialization, a cache key and a
 * start time. No Java code in this class reads or writes those fields after their initializers
 * run.
 */
package app.sdk.core.config;

import android.content.Context;
import android.support.util.xgtgU8lt;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;

public class SdkConfig {
    public static final String SDK_TAG;
    private static boolean initialized = false;

    private static String cacheKey = "";
    private static long startTime;

    // Native method registration for this class, then the encoded tag is decoded.
    static {
        xgtgU8lt.classes3Init0(227);
        // SDK_TAG is static final, so it must be assigned exactly once and in this block. It is
        // set after the registration call above.
        SDK_TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 204);
    }

    public static native void init(Context context);

    public static native void setUserId(String userId);

    public static native void setChannel(String channel);

    public static native void setLevel(String levelName, int level);

    public static native void trackEvent(String key, Map<String, Object> value);

    public static native void trackPayment(String key, Map<String, Object> value);

    public static native HashMap<String, Object> buildParams(Map<String, String> params);

    public static native HashMap<String, Object> buildHeaders(Map<String, Object> params);

    public static native String hashString(String value);

    private static native HashMap<String, Object> loadCache(String key, int duration);

    private static native void reset();
}

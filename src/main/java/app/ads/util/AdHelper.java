/*
 * Moves ad load and show requests onto one shared background looper thread, unpacking their
 * parameters from loosely typed maps when needed. requestFromMap and requestAd lead through loadAd
 * to loadAdInternal, which reports event 1408005 with the request code. loadFromMap, postShowAd
 * and postShowAdDefault lead to showAd, which reports event 1408004. Both paths then read an
 * integer preference flag. Separately, cacheQueryResult fetches an ad configuration string for a
 * numeric id and keeps it in a static map keyed by pid, which every caller shares.
 */
package app.ads.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.ads.core.AppContextHolder;
import app.ads.report.AdEventTarget;
import app.ads.report.AdReporter;
import app.ads.model.AdInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdHelper {
    public static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 8);
    public static final Map<String, String> cache = new HashMap<>();
    public static final Set<String> keys = new HashSet<>();
    /**
     * Holder idiom: the nested class's static block runs only on first access, so the thread is
     * created and started the first time handler is used, not when AdHelper loads.
     */
    public static class BackgroundHandler {
        public static final Handler handler;

        static {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 180));
            // The thread has to be started before getLooper, which waits until the thread's looper
            // exists and returns null for a thread that was never started.
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }


    /**
     * Posts the load so the caller returns at once. Because there is a single looper, queued loads
     * and shows run one at a time in posting order.
     */
    public static void requestAd(int type, int code, String sessionId, String pid, AdInfo ai,
                                 AdEventTarget adEventTarget, IBidding adflagsFilter) {
        BackgroundHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                loadAd(type, code, sessionId, pid, ai, adEventTarget, adflagsFilter);
                throw null;
            }
        });
    }

    public static void loadAd(int type, int code, String sessionId, String pid, AdInfo ai,
                              AdEventTarget adEventTarget, IBidding adflagsFilter) {
        loadAdInternal(type, code, sessionId, pid, ai, adEventTarget, adflagsFilter);
        throw null;
    }


    public static void loadAdInternal(int type, int code, String sessionId, String pid, AdInfo ai,
                                      AdEventTarget adEventTarget, IBidding adflagsFilter) {
        AdReporter.reportWithCode(1408005, adEventTarget, code);
        readFlag();
        throw null;
    }


    public static void showAd(int type, int delay, AdInfo ai, String sessionId, AdEventTarget adEventTarget, IBidding adflagsFilter) {
        AdReporter.report(1408004, adEventTarget);
        readFlag();
        throw null;
    }


    /**
     * Passes the id to the loader as its decimal string, e.g. 42 becomes "42". A failed query
     * reaches the caller as AdvQueryException.
     */
    public static String queryAdv(int adInfo) throws AdvQueryLoader.AdvQueryException {
        return AdvQueryLoader.queryAdvString(String.valueOf(adInfo));
    }

    /**
     * A null or empty pid is ignored, since TextUtils.isEmpty covers both. On success the result
     * is logged and stored under pid, replacing any earlier entry. On failure it is only logged,
     * so the cache keeps what it had.
     */
    public static void cacheQueryResult(String pid, int adInfo) {
        if (TextUtils.isEmpty(pid))
            return;
        try {
            String adConfigInfo = queryAdv(adInfo);
            Logger.logWithTag(TAG,
                    StringDecoder.decode(new byte[]{}, 111),
                    adConfigInfo);
            cache.put(pid, adConfigInfo);
        } catch (AdvQueryLoader.AdvQueryException e) {
            Logger.logError(TAG,
                    StringDecoder.decode(new byte[]{}, 192) + e.getMessage(), e);
        }
    }


    /**
     * Uses -1 as the delay, the same value getInt yields when a map has no usable delay entry.
     */
    public static void postShowAdDefault(int type, AdInfo ai, String pid, AdEventTarget adEventTarget, IBidding adflagsFilter) {
        postShowAd(type, -1, ai, pid, adEventTarget, adflagsFilter);
    }

    public static void postShowAd(final int type, final int delay, final AdInfo ai, final String sessionId, final AdEventTarget adEventTarget, final IBidding adflagsFilter) {
        BackgroundHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                showAd(type, delay, ai, sessionId, adEventTarget, adflagsFilter);
                throw null;
            }
        });
    }

    /**
     * Missing or non-Integer type or delay entries arrive at postShowAd as -1.
     */
    public static void loadFromMap(Map<String, Object> map, AdInfo ai, String sessionId,
                                   AdEventTarget adEventTarget, IBidding adflagsFilter) {
        int type = getInt(map, StringDecoder.decode(new byte[]{}, 49));
        int delay = getInt(map, StringDecoder2.decodeAndDecrypt(new byte[]{}, 48));
        postShowAd(type, delay, ai, sessionId, adEventTarget, adflagsFilter);
    }

    public static boolean readFlag() {
        AppContextHolder.getInstance().getPrefs()
                .getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 42), 0);
        throw null;
    }

    public static void requestFromMap(Map<String, Object> map, String sessionId,
                                      AdInfo ai, AdEventTarget adEventTarget, IBidding adflagsFilter) {

        // The three map values become requestAd's type, code and sessionId, while this method's
        // own sessionId is passed on as requestAd's pid.
        int adSdkVer = getInt(map, StringDecoder2.decodeAndDecrypt(new byte[]{}, 162));
        int adSdkId = getInt(map, StringDecoder.decode(new byte[]{}, 168));
        String jsonMsg = getString(map, StringDecoder.decode(new byte[]{}, 201));
        requestAd(adSdkVer, adSdkId, jsonMsg, sessionId, ai, adEventTarget, adflagsFilter);
    }


    /**
     * Returns the value only when it is a String. A null map, an absent key or any other type
     * yields the empty string, never null.
     */
    public static String getString(Map<String, Object> map, String key) {
        if (map != null) {
            Object value = map.get(key);
            if (value instanceof String)
                return (String) value;
        }
        return "";
    }

    /**
     * Accepts only boxed Integer values. A Long or Double such as 5L or 5.0 in the map gives -1,
     * just like a missing key or a null map.
     */
    public static int getInt(Map<String, Object> map, String key) {
        if (map != null) {
            Object value = map.get(key);
            if (value instanceof Integer)
                return (int) value;
        }
        return -1;
    }


}

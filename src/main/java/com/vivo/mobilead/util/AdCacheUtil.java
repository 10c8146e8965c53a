package com.vivo.mobilead.util;

/** The state of the ad cache that reports carry: 1 while ads are kept, else 0. */
public class AdCacheUtil {
    private static volatile int cacheState;

    public static int getCacheState() {
        return cacheState;
    }

    /** Whether the point (x, y) lies within radius of the centre (cx, cy). */
    public static boolean isInCircle(float x, float y, float cx, float cy, float radius) {
        return Math.hypot(x - cx, y - cy) <= radius;
    }

    /** The main direction of a slide from (downX, downY) to (upX, upY): 1 up, 2 down, 3 left, 4 right. */
    public static int calcDirection(float downX, float downY, float upX, float upY) {
        float dx = upX - downX;
        float dy = upY - downY;
        if (Math.abs(dy) >= Math.abs(dx)) {
            return dy < 0 ? 1 : 2;
        }
        return dx < 0 ? 3 : 4;
    }

    private static final java.util.concurrent.atomic.AtomicBoolean initDone = new java.util.concurrent.atomic.AtomicBoolean();
    private static volatile com.vivo.mobilead.bridge.HostInterface hostInterface;

    /** True once, for the first load: the one-time set-up is still to do. */
    public static boolean needInit() {
        return initDone.compareAndSet(false, true);
    }

    /** What the host program hands in, or null when it handed in nothing. */
    public static com.vivo.mobilead.bridge.HostInterface getHostInterface() {
        return hostInterface;
    }

    /** The version code of an installed package, or -1. */
    public static int getPackageVersion(android.content.Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The channel type when no setting gives one. */
    public static int getDefaultChannelType() {
        return 1;
    }

    /** Whether WeChat mini-programs can be opened: this program carries no WeChat SDK. */
    public static boolean isWxSupported() {
        return false;
    }

    /** A view's visibility as the reports give it: 1 shown, 0 not. */
    public static int convertVisibility(int visibility) {
        return visibility == android.view.View.VISIBLE ? 1 : 0;
    }
}

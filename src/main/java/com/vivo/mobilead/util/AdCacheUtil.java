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
}

package com.vivo.mobilead.util;

/** The state of the ad cache that reports carry: 1 while ads are kept, else 0. */
public class AdCacheUtil {
    private static volatile int cacheState;

    public static int getCacheState() {
        return cacheState;
    }
}

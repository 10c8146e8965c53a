package com.vivo.mobilead.nnative;

/** Keeps when a native ad was last shown. */
public class NativeAdTracker {
    private static volatile long lastShowTime;

    public static void onShow() {
        lastShowTime = System.currentTimeMillis();
    }
}

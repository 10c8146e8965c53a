/*
 * A Runnable whose run is native; its constructor drops the SplashAdManager it receives.
 */
package com.ads.splash;

import android.support.util.PFm5Lgp2X8;

public class SplashAdManager$RunnableTask implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(302);
    }

    public SplashAdManager$RunnableTask(SplashAdManager splashAdManager) {
    }

    @Override
    public native void run();
}

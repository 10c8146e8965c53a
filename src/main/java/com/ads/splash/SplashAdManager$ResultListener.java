/*
 * Implements AppContextHolder.AdListener with a single native onAdEvent taking an AdData and an
 * AdCallback; the constructor ignores its SplashAdManager, and class loading runs
 * PFm5Lgp2X8.classes3Init0 with 434.
 */
package com.ads.splash;

import app.sdk.core.AppContextHolder;
import app.sdk.core.AdData;
import app.sdk.core.AdCallback;

import android.support.util.PFm5Lgp2X8;

public class SplashAdManager$ResultListener implements AppContextHolder.AdListener {
    static {
        PFm5Lgp2X8.classes3Init0(434);
    }

    public SplashAdManager$ResultListener(SplashAdManager splashAdManager) {
    }

    @Override
    public native void onAdEvent(AdData adData, AdCallback adCallback);
}

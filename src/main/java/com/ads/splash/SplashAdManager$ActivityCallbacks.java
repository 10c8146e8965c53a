/*
 * Receives every Activity lifecycle event of an Application through the platform callback
 * interface, with all seven callbacks declared native so their handling runs outside Java. The
 * constructor accepts a SplashAdManager but keeps no reference to it, and loading the class first
 * runs PFm5Lgp2X8.classes3Init0 with 499.
 */
package com.ads.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;

public class SplashAdManager$ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    static {
        PFm5Lgp2X8.classes3Init0(499);
    }

    public SplashAdManager$ActivityCallbacks(SplashAdManager splashAdManager) {
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);
}

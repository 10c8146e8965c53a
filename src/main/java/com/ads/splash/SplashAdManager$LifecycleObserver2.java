/*
 * Reacts to androidx Lifecycle events through one native onStateChanged; the SplashAdManager given
 * to the constructor is not stored, and class loading runs PFm5Lgp2X8.classes3Init0 with 428
 * first.
 */
package com.ads.splash;

import android.support.util.PFm5Lgp2X8;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class SplashAdManager$LifecycleObserver2 implements LifecycleEventObserver {
    static {
        PFm5Lgp2X8.classes3Init0(428);
    }

    public SplashAdManager$LifecycleObserver2(SplashAdManager splashAdManager) {
    }

    @Override
    public native void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event);
}

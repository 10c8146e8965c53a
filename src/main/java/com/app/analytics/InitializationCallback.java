/*
 * Keeps the given AnalyticsBridge for an initialization callback whose completion handler, which
 * receives an int status, is native.
 */
package com.app.analytics;

import android.support.util.PFm5Lgp2X8;

import com.reyun.solar.engine.OnInitializationCallback;

public class InitializationCallback implements OnInitializationCallback {

    public final AnalyticsBridge bridge;

    static {
        PFm5Lgp2X8.classes3Init0(250);
    }

    public InitializationCallback(AnalyticsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public native void onInitializationCompleted(int status);
}

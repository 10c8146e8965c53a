/*
 * Keeps the given AnalyticsBridge for a StringPairCallback whose only callback, taking two
 * strings, is native.
 */
package com.app.analytics;

import app.nativebridge.channel.StringPairCallback;

import android.support.util.PFm5Lgp2X8;

public class CallbackListener implements StringPairCallback {

    public final AnalyticsBridge bridge;

    static {
        PFm5Lgp2X8.classes3Init0(255);
    }

    public CallbackListener(AnalyticsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public native void onCallBack(String propId, String coid);
}

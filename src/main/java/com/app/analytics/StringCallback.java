package com.app.analytics;

import app.nativebridge.channel.ErrorCallback;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

/**
 * An ErrorCallback that keeps the bridge and the Context it was built with; its native OOooO0oo
 * receives the message string.
 */
public class StringCallback implements ErrorCallback {
    public final AnalyticsBridge bridge;
    public final Context context;

    static {
        PFm5Lgp2X8.classes3Init0(84);
    }

    public StringCallback(AnalyticsBridge bridge, Context context) {
        this.bridge = bridge;
        this.context = context;
    }

    @Override
    public native void OOooO0oo(String msg);
}

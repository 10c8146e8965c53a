/*
 * A ValueCallback that pairs a tracker with a Context and receives one string in its native
 * onValue.
 */
package com.talmetec;

import android.content.Context;
import android.support.util.xgtgU8lt;

import app.sdk.core.config.bridge.ValueCallback;

public class ContextCallback implements ValueCallback {
    public final AnalyticsTracker tracker;
    public final Context context;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(397);
    }

    /**
     * Holding the Context keeps it reachable while this callback is referenced, which matters if
     * it is an Activity.
     */
    public ContextCallback(AnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public native void onValue(String value);

}

/*
 * Implements the imported OnInitializationCallback for one AnalyticsTracker, receiving the
 * initialization result code in its native onInitializationCompleted; the tracker reference is
 * fixed when the callback is made.
 */
package com.talmetec;

import android.support.util.xgtgU8lt;

import com.reyun.solar.engine.OnInitializationCallback;

public class InitializationCallback implements OnInitializationCallback {
    public final AnalyticsTracker tracker;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(126);
    }

    public InitializationCallback(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void onInitializationCompleted(int code);

}

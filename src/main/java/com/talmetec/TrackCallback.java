/*
 * A PairCallback bound to one AnalyticsTracker that receives two strings in its native onCallBack;
 * the tracker is set at construction and never swapped.
 */
package com.talmetec;

import android.support.util.xgtgU8lt;

import app.config.bridge.PairCallback;

public class TrackCallback implements PairCallback {
    public final AnalyticsTracker tracker;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(664);
    }

    public TrackCallback(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void onCallBack(String value1, String value2);

}

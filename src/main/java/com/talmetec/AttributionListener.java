/*
 * Receives attribution results for one tracker, a JSONObject on success and an int error code on
 * failure, both handled natively.
 */
package com.talmetec;

import android.support.util.xgtgU8lt;

import com.reyun.solar.engine.OnAttributionListener;

import org.json.JSONObject;

public class AttributionListener implements OnAttributionListener {
    public final AnalyticsTracker tracker;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(38);
    }

    /**
     * The tracker is fixed here and kept for the listener's lifetime.
     */
    public AttributionListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void onAttributionSuccess(JSONObject position);

    @Override
    public native void onAttributionFail(int error);

}

/*
 * Holds the AnalyticsBridge passed to the constructor for an attribution listener whose failure
 * callback, which gets an int code, and success callback, which gets a JSONObject, are both
 * native.
 */
package com.app.analytics;

import android.support.util.PFm5Lgp2X8;

import com.reyun.solar.engine.OnAttributionListener;

import org.json.JSONObject;

public class AttributionListener implements OnAttributionListener {
    public final AnalyticsBridge bridge;

    static {
        PFm5Lgp2X8.classes3Init0(600);
    }

    public AttributionListener(AnalyticsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public native void onAttributionFail(int code);

    @Override
    public native void onAttributionSuccess(JSONObject data);
}

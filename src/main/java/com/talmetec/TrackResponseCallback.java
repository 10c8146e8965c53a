/*
 * An HTTP response callback made with a TrackRunnable and an event name, both fixed at
 * construction. Through the runnable's public final fields, the native onResponse can reach its
 * tracker and value.
 */
package com.talmetec;

import android.support.util.xgtgU8lt;

import app.net.http.HttpClient;
import app.net.http.HttpResponse;

public class TrackResponseCallback implements HttpClient.ResponseCallback {
    public final TrackRunnable trackRunnable;
    public final String eventName;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(446);
    }

    public TrackResponseCallback(TrackRunnable trackRunnable, String eventName) {
        this.trackRunnable = trackRunnable;
        this.eventName = eventName;
    }

    @Override
    public native void onResponse(HttpResponse response);

}

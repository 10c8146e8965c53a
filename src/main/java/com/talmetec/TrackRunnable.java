/*
 * A Runnable that captures a tracker, an event name and a value at construction so they can be
 * used later on whatever thread runs it.
 */
package com.talmetec;

import android.support.util.xgtgU8lt;

public class TrackRunnable implements Runnable {
    public final AnalyticsTracker tracker;
    public final String eventName;
    public final String value;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(289);
    }

    /**
     * All three fields are final, so run always sees exactly these values.
     */
    public TrackRunnable(AnalyticsTracker tracker, String eventName, String value) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public native void run();

}

/*
 * Tracker callback that keeps its AdTracker in a final field set once by the constructor, for use
 * by the native onTracked handler.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

import app.sdk.core2.TrackerCallbacks;
import app.sdk.core2.TrackerEvent;

/**
 * 广告追踪回调监听器
 * 
 * 回调实现位于原生代码中
 * 
 */
public class TrackerStopListener implements TrackerCallbacks.Listener {
    public final AdTracker tracker;

    static {
        PFm5Lgp2X8.classes3Init0(413);
    }

    public TrackerStopListener(AdTracker tracker){
        this.tracker = tracker;
    }
    @Override
    public native void onTracked(TrackerEvent event);
}

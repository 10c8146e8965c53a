/*
 * Ad-event listener that keeps an AdTracker for use by its native onAdEvent handler.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

import app.sdk.core.AdCallback;
import app.sdk.core.AdData;
import app.sdk.core.AppContextHolder;

/**
 * NativeAdActionListener 原生广告事件监听器
 * 
 * 回调实现位于原生代码中
 * 
 */
public class NativeAdActionListener implements AppContextHolder.AdListener {

    public final AdTracker tracker;

    static {
        PFm5Lgp2X8.classes3Init0(308);
    }

    /**
     * The action argument is not stored, so the only field the native callback can reach is
     * tracker.
     */
    public NativeAdActionListener(NativeAdActionImpl action, AdTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void onAdEvent(AdData data, AdCallback callback);
}

/*
 * Receives ad events through the AppContextHolder listener contract; its single handler,
 * onAdEvent, is native and takes the event data and a callback.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

import app.sdk.core.AdCallback;
import app.sdk.core.AdData;
import app.sdk.core.AppContextHolder;

/**
 * AdEventListener 广告事件监听器
 * 
 * 回调实现位于原生代码中
 * 
 */
public class AdEventListener implements AppContextHolder.AdListener {

    static {
        // Runs once at class initialisation, so it precedes any onAdEvent call on an instance.
        PFm5Lgp2X8.classes3Init0(270);
    }

    @Override
    public native void onAdEvent(AdData data, AdCallback callback);
}

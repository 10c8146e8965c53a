package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.VADLog;

/** Follows the SDK's broadcast messages (BroadcastDispatcher) for one ad, keyed by its package name. */
public class MessageCenter {
    private static final String TAG = "MessageCenter";

    public static void register(AdConfig ad, MessageListener listener) {
        if (ad != null) {
            BroadcastDispatcher.getInstance().addListener(ad.getPackageName(), listener);
        }
    }

    public static void unregister(AdConfig ad) {
        if (ad != null) {
            BroadcastDispatcher.getInstance().removeKey(ad.getPackageName());
        }
    }

    /** A message for the ad while its activity is alive; what each message type does is not in this build. */
    public static void dispatch(BroadcastMessage message, AdConfig ad, Activity activity) {
        if (message == null || ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        VADLog.d(TAG, "message " + message.getType() + " for " + ad.getPackageName());
    }
}

package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.model.VAdConfig;

/** The ad SDK's holder of the application context, set when the SDK is initialised. */
public class GalbeTecHelper {
    private static final GalbeTecHelper INSTANCE = new GalbeTecHelper();

    private volatile Context context;

    public static GalbeTecHelper from() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** Ads run once the SDK holds its context. */
    public boolean isAdEnabled() {
        return context != null;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    private volatile String mediaId;

    /** The media id the host app was given for its ads, set when the SDK is initialised. */
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /** 1 once the SDK holds its context, else 0. */
    public int getRuntimeFlag() {
        return context != null ? 1 : 0;
    }

    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    private volatile boolean agreePrivacyStrategy;

    /** The SDK's own start, used when no plugin runs: it takes the app's context and tells the callback. */
    public void applicationInit(Application application, VAdConfig config, VInitCallback callback) {
        setContext(application);
        if (callback != null) {
            callback.suceess();
        }
    }

    /** Whether the user agreed to the privacy policy, as the host app tells it. */
    public void setAgreePrivacyStrategy(boolean agree) {
        this.agreePrivacyStrategy = agree;
    }

    private volatile int currentAdType;

    /** The kind of ad the app is showing now (2 a small card). */
    public void setCurrentAdType(int adType) {
        this.currentAdType = adType;
    }
}

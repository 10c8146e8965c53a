package com.vivo.mobilead.manager;

import android.content.Context;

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
}

/*
 * A Runnable that holds two strings, appId and extra, plus a ResultListener, all final, for its
 * native run method. The SocialManager argument is not kept.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;

import android.support.util.PFm5Lgp2X8;

public class StringCallbackRunnable implements Runnable {

    public final String appId;
    public final String extra;
    public final ResultListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(211);
    }

    @Override
    public native void run();

    public StringCallbackRunnable(SocialManager socialmanager, String appId, String extra, ResultListener listener) {
        this.appId = appId;
        this.extra = extra;
        this.listener = listener;
    }
}

/*
 * A Runnable that holds an int type and a ResultListener for its native run method. The class load
 * calls classes3Init0 first.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;

import android.support.util.PFm5Lgp2X8;

public class IntCallbackRunnable implements Runnable {

    public final int type;
    public final ResultListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(21);
    }

    @Override
    public native void run();

    public IntCallbackRunnable(SocialManager socialmanager, int type, ResultListener listener) {
        this.type = type;
        this.listener = listener;
    }
}

/*
 * A Runnable that holds an int type and a ResultListener for its native run. It has the same shape
 * as IntCallbackRunnable but a different init number.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;

import android.support.util.PFm5Lgp2X8;

public class IntCallbackRunnableTwo implements Runnable {

    public final int type;
    public final ResultListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(234);
    }

    @Override
    public native void run();

    public IntCallbackRunnableTwo(SocialManager socialmanager, int type, ResultListener listener) {
        this.type = type;
        this.listener = listener;
    }

}

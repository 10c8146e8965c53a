/*
 * A ResultListener with a native onResult that keeps the IntRunnable it belongs to, so the handler
 * can reach that runnable's type.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;
import app.callback2.NativeResponse2;

import android.support.util.PFm5Lgp2X8;

public class IntRunnableCallback implements ResultListener {
    public final IntRunnable intRunnable;

    static {
        PFm5Lgp2X8.classes3Init0(379);
    }

    @Override
    public native void onResult(NativeResponse2 response);

    public IntRunnableCallback(IntRunnable intRunnable) {
        this.intRunnable = intRunnable;
    }
}

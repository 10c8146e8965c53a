/*
 * A ResultListener with a native onResult that keeps a reference to the IntPairRunnable it was
 * created for, so the native code can reach that runnable's type and mode.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;
import app.callback2.NativeResponse2;

import android.support.util.PFm5Lgp2X8;

public class IntPairRunnableCallbackOne implements ResultListener {
    public final IntPairRunnable intPairRunnable;

    static {
        PFm5Lgp2X8.classes3Init0(69);
    }

    @Override
    public native void onResult(NativeResponse2 response);

    public IntPairRunnableCallbackOne(IntPairRunnable intPairRunnable) {
        this.intPairRunnable = intPairRunnable;
    }

}

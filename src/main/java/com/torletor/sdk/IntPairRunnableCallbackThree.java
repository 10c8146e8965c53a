/*
 * A ResultListener with a native onResult that keeps the IntPairRunnableTwo it was created for,
 * whose type and mode fields the native handler can read.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;
import app.callback2.NativeResponse2;

import android.support.util.PFm5Lgp2X8;

public class IntPairRunnableCallbackThree implements ResultListener {
    public final IntPairRunnableTwo intPairRunnableTwo;

    static {
        PFm5Lgp2X8.classes3Init0(136);
    }

    @Override
    public native void onResult(NativeResponse2 response);

    public IntPairRunnableCallbackThree(IntPairRunnableTwo intPairRunnableTwo) {
        this.intPairRunnableTwo = intPairRunnableTwo;
    }
}

/*
 * An SdkManager.SdkResultCallback whose native onResult is given a boolean outcome and a message
 * string. It holds no state.
 */
package com.dorvebex;

import app.activity.bridge.SdkManager;

import android.support.util.PFm5Lgp2X8;

public class ResultCallbackB implements SdkManager.SdkResultCallback{
    static {
        PFm5Lgp2X8.classes3Init0(176);
    }

    public ResultCallbackB(DorveBexActivity bridge) {}

    @Override
    public native void onResult(boolean success, String msg);
}

/*
 * Implements SdkManager.SdkResultCallback with a native onResult that receives a success flag and
 * a message. The class keeps no fields.
 */
package com.dorvebex;

import app.activity.bridge.SdkManager;

import android.support.util.PFm5Lgp2X8;

public class ResultCallbackA implements SdkManager.SdkResultCallback {
    static {
        PFm5Lgp2X8.classes3Init0(123);
    }

    public ResultCallbackA(DorveBexActivity bridge) {}

    @Override
    public native void onResult(boolean success, String msg);
}

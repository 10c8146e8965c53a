/*
 * Implements SdkManager.ExitListener with a native exit(). The activity passed in stays in a
 * public final field for its use.
 */
package com.dorvebex;

import app.activity.bridge.SdkManager;

import android.support.util.PFm5Lgp2X8;

public class ExitCallback implements SdkManager.ExitListener {
    public final DorveBexActivity activity;

    static {
        PFm5Lgp2X8.classes3Init0(516);
    }

    public ExitCallback(DorveBexActivity bridge) {
        activity = bridge;
    }

    @Override
    public native void exit();
}

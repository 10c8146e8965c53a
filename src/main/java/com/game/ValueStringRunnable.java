/*
 * Stores one string for a native run(), the same shape as StringCaptureRunnable; the activity
 * argument is discarded.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ValueStringRunnable implements Runnable {
    public final String val$value;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(280);
    }

    public ValueStringRunnable(DorveBexActivity dorveBexActivity, String value)
    {
        this.val$value = value;
    }

    @Override
    public native void run();

}

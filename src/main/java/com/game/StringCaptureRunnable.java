/*
 * Runnable that keeps one string from construction for its native run(); the activity argument is
 * accepted but not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringCaptureRunnable implements Runnable {
    public final String val$value;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(614);
    }

    public StringCaptureRunnable(DorveBexActivity dorveBexActivity, String value)
    {
        this.val$value = value;
    }

    @Override
    public native void run();

}

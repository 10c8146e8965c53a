/*
 * Stateless Runnable with a native run(); the activity passed in is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ResumeRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(341);
    }

    public ResumeRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

/*
 * Stateless Runnable: nothing is stored from the activity, and run() is native.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StopRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(284);
    }

    public StopRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

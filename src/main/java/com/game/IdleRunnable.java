/*
 * Runnable with no state of its own; the activity passed in is dropped and run() is native.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IdleRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(304);
    }

    public IdleRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

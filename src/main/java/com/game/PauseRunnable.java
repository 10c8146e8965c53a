/*
 * Stateless Runnable with a native run(); the constructor keeps nothing from its activity
 * argument.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class PauseRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(248);
    }

    public PauseRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

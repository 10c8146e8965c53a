/*
 * Another stateless Runnable with a native run(); nothing from the activity argument is kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ReleaseRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(540);
    }

    public ReleaseRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

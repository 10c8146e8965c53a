/*
 * Stateless Runnable with a native run(); the activity given to the constructor is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ShowRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(182);
    }

    public ShowRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

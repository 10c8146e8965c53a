/*
 * Stateless Runnable with a native run(); the activity argument is ignored, so instances are
 * interchangeable.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StartRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(69);
    }

    public StartRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

/*
 * Stateless Runnable with a native run(); the activity argument is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class DestroyRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(180);
    }

    public DestroyRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

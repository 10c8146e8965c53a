/*
 * Stateless Runnable with a native run(); the activity argument is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class BackRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(611);
    }

    public BackRunnable(DorveBexActivity dorveBexActivity)
    {

    }

    @Override
    public native void run();

}

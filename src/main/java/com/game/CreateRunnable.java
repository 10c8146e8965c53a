/*
 * Stateless Runnable with a native run(); the activity argument is ignored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class CreateRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(498);
    }

    public CreateRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

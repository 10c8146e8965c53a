/*
 * Stateless Runnable with a native run(); nothing from the activity is kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ConfigureRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(623);
    }

    public ConfigureRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

/*
 * Stateless Runnable whose run() is native; the activity handed to the constructor is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ActivityResultRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(166);
    }

    public ActivityResultRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

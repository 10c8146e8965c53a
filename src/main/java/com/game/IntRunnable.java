/*
 * Holds a single int id, final after construction, for a native run(); the activity is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IntRunnable implements Runnable {
    public final int val$id;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(99);
    }

    public IntRunnable(DorveBexActivity dorveBexActivity, int id)
    {
        this.val$id = id;
    }

    @Override
    public native void run();

}

/*
 * Holds two ints, id then type, fixed at construction for a native run(); the activity argument is
 * not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IntPairRunnable implements Runnable {
    public final int val$id;
    public final int val$type;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(455);
    }

    public IntPairRunnable(DorveBexActivity dorveBexActivity, int id, int type)
    {
        this.val$id = id;
        this.val$type = type;
    }

    @Override
    public native void run();

}

/*
 * Holds three ints and a string, the same layout as IntStringRunnable, for a native run(); the
 * fields are final, so the values cannot change after construction.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IntIntIntStringRunnable implements Runnable {
    public final int val$id;
    public final int val$type;
    public final int val$count;
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(438);
    }

    public IntIntIntStringRunnable(DorveBexActivity dorveBexActivity, int id, int type, int count, String str)
    {
        this.val$id = id;
        this.val$type = type;
        this.val$count = count;
        this.val$text = str;
    }

    @Override
    public native void run();

}

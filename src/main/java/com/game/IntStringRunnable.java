/*
 * Holds three ints and a string for a native run(); same shape as IntIntIntStringRunnable, and it
 * likewise ignores the activity given to the constructor.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IntStringRunnable implements Runnable {
    public final int val$id;
    public final int val$type;
    public final int val$count;
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(252);
    }

    public IntStringRunnable(DorveBexActivity dorveBexActivity, int id, int type, int count, String str)
    {
        this.val$id = id;
        this.val$type = type;
        this.val$count = count;
        this.val$text = str;
    }

    @Override
    public native void run();

}

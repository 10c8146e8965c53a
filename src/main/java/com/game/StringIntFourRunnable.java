/*
 * Holds a string and four ints, stored in argument order as name, id, type, count and level, for a
 * native run(); same shape as StringFourIntRunnable, and the activity is dropped.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringIntFourRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final int val$type;
    public final int val$count;
    public final int val$level;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(222);
    }

    public StringIntFourRunnable(DorveBexActivity dorveBexActivity, String str, int id, int type, int count, int level)
    {
        this.val$name = str;
        this.val$id = id;
        this.val$type = type;
        this.val$count = count;
        this.val$level = level;
    }

    @Override
    public native void run();

}

/*
 * Holds a string and four ints, the same shape as StringIntFourRunnable and sumbitRankData(String,
 * int, int, int, int), for a native run(); the activity is not retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringFourIntRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final int val$type;
    public final int val$count;
    public final int val$level;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(21);
    }

    public StringFourIntRunnable(DorveBexActivity dorveBexActivity, String str, int id, int type, int count, int level)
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

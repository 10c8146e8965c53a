/*
 * Holds a string and five ints for a native run(), a shape matching openYsAd(String, int, int,
 * int, int, int); the activity argument is dropped.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringFiveIntRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final int val$type;
    public final int val$count;
    public final int val$level;
    public final int val$score;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(441);
    }

    /**
     * Ints are kept in argument order as id, type, count, level and score.
     */
    public StringFiveIntRunnable(DorveBexActivity dorveBexActivity, String str, int id, int type, int count, int level, int score)
    {
        this.val$name = str;
        this.val$id = id;
        this.val$type = type;
        this.val$count = count;
        this.val$level = level;
        this.val$score = score;
    }

    @Override
    public native void run();

}

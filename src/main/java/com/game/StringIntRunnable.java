/*
 * Runnable holding a string and an int from construction; the activity argument is not stored and
 * run() is native.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringIntRunnable implements Runnable {
    public final String val$name;
    public final int val$count;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(24);
    }

    public StringIntRunnable(DorveBexActivity dorveBexActivity, String name, int count)
    {
        this.val$name = name;
        this.val$count = count;
    }

    @Override
    public native void run();

}

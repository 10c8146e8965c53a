/*
 * Holds a string and three ints for a native run(); the activity is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringIntIntIntRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final int val$type;
    /**
     * Named count without the val$ prefix of its siblings; it takes the last constructor argument.
     */
    public final int count;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(479);
    }

    public StringIntIntIntRunnable(DorveBexActivity dorveBexActivity, String str, int id, int type, int count)
    {
        this.val$name = str;
        this.val$id = id;
        this.val$type = type;
        this.count = count;
    }

    @Override
    public native void run();

}

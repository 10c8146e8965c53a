/*
 * Keeps two ints and a string, assigned in constructor order to val$id, val$type and val$text, for
 * a native run(); the activity is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class IntIntStringRunnable implements Runnable {
    public final int val$id;
    public final int val$type;
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(469);
    }

    public IntIntStringRunnable(DorveBexActivity dorveBexActivity, int id, int type, String str)
    {
        this.val$id = id;
        this.val$type = type;
        this.val$text = str;
    }

    @Override
    public native void run();

}

/*
 * Keeps a string, two ints and a second string in constructor order (name, id, type, text) for a
 * native run(); the activity argument is never stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringIntIntStringRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final int val$type;
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(613);
    }

    public StringIntIntStringRunnable(DorveBexActivity dorveBexActivity, String str, int i, int i2, String str2)
    {
        this.val$name = str;
        this.val$id = i;
        this.val$type = i2;
        this.val$text = str2;
    }

    @Override
    public native void run();

}

/*
 * Stores a string, an int and a second string in val$name, val$id and val$text for a native run();
 * the activity argument is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringIntStringRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(445);
    }

    public StringIntStringRunnable(DorveBexActivity dorveBexActivity, String name, int id, String text)
    {
        this.val$name = name;
        this.val$id = id;
        this.val$text = text;
    }

    @Override
    public native void run();

}

/*
 * Runnable carrying two strings, fixed at construction in the order given, for its native run();
 * the activity argument is discarded.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class StringPairRunnable implements Runnable {
    public final String val$first;
    public final String val$second;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(124);
    }

    public StringPairRunnable(DorveBexActivity dorveBexActivity, String first, String second)
    {
        this.val$first = first;
        this.val$second = second;
    }

    @Override
    public native void run();

}

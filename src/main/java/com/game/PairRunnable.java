/*
 * Two-string Runnable with first and second fixed at construction for a native run(); the activity
 * reference is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class PairRunnable implements Runnable {
    public final String val$first;
    public final String val$second;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(8);
    }

    public PairRunnable(DorveBexActivity dorveBexActivity, String first, String second)
    {
        this.val$first = first;
        this.val$second = second;
    }

    @Override
    public native void run();

}

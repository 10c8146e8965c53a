/*
 * Carries two strings, first and second, set once at construction for a native run(); the activity
 * argument is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class PayloadPairRunnable implements Runnable {
    public final String val$first;
    public final String val$second;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(599);
    }

    public PayloadPairRunnable(DorveBexActivity dorveBexActivity, String str, String str2)
    {
        this.val$first = str;
        this.val$second = str2;
    }

    @Override
    public native void run();

}

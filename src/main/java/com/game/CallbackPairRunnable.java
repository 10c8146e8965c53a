/*
 * Carries two strings, first and second in constructor order, for a native run(); the activity
 * passed to the constructor is never stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class CallbackPairRunnable implements Runnable {
    public final String val$first;
    public final String val$second;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(518);
    }

    public CallbackPairRunnable(DorveBexActivity dorveBexActivity, String str, String str2)
    {
        this.val$first = str;
        this.val$second = str2;
    }

    @Override
    public native void run();

}

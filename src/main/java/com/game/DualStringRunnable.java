/*
 * Carries two strings, first and second in constructor order, into a native run(); the activity
 * argument is never stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class DualStringRunnable implements Runnable {
    public final String val$first;
    public final String val$second;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(541);
    }

    public DualStringRunnable(DorveBexActivity dorveBexActivity, String first, String second)
    {
        this.val$first = first;
        this.val$second = second;
    }

    @Override
    public native void run();

}

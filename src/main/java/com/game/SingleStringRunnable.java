/*
 * Runnable storing one string at construction for its native run(); the activity reference is not
 * retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class SingleStringRunnable implements Runnable {
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(194);
    }

    public SingleStringRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$text = str;
    }

    @Override
    public native void run();

}

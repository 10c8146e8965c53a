/*
 * Stores the constructor's title argument in val$message for a native run(); the activity argument
 * is not retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ToastRunnable implements Runnable {
    public final String val$message;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(30);
    }

    public ToastRunnable(DorveBexActivity dorveBexActivity, String title)
    {
        this.val$message = title;
    }

    @Override
    public native void run();

}

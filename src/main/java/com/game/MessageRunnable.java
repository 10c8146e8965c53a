/*
 * Keeps a message string from construction for its native run(); the activity argument is never
 * stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class MessageRunnable implements Runnable {
    public final String val$message;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(294);
    }

    public MessageRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$message = str;
    }

    @Override
    public native void run();

}

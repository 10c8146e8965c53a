/*
 * Keeps one token string from construction for a native run(); the activity argument is not
 * retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class TokenRunnable implements Runnable {
    public final String val$token;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(366);
    }

    public TokenRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$token = str;
    }

    @Override
    public native void run();

}

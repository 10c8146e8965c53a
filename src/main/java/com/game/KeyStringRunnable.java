/*
 * Carries one key string, set at construction, into a native run(); the activity argument is not
 * retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class KeyStringRunnable implements Runnable {
    public final String val$key;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(84);
    }

    public KeyStringRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$key = str;
    }

    @Override
    public native void run();

}

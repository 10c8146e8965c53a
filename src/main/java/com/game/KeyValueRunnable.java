/*
 * Stores a key and a value string, in that order, for a native run(); the activity argument is not
 * kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class KeyValueRunnable implements Runnable {
    public final String val$key;
    public final String val$value;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(420);
    }

    public KeyValueRunnable(DorveBexActivity dorveBexActivity, String key, String value)
    {
        this.val$key = key;
        this.val$value = value;
    }

    @Override
    public native void run();

}

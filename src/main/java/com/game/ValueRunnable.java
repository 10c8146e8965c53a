/*
 * Same key and value layout as KeyValueRunnable, set once in the constructor for a native run();
 * the activity is discarded.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ValueRunnable implements Runnable {
    public final String val$key;
    public final String val$value;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(198);
    }

    public ValueRunnable(DorveBexActivity dorveBexActivity, String key, String value)
    {
        this.val$key = key;
        this.val$value = value;
    }

    @Override
    public native void run();

}

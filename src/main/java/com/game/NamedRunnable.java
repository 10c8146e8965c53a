/*
 * Keeps one name string, final after construction, for a native run(); the activity is not
 * retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class NamedRunnable implements Runnable {
    public final String val$name;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(39);
    }

    public NamedRunnable(DorveBexActivity dorveBexActivity, String name)
    {
        this.val$name = name;
    }

    @Override
    public native void run();

}

/*
 * Holds a HashMap by reference, so the caller's later changes to it are visible to the native
 * run(); the activity is unused.
 */
package com.game;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class ConfigMapRunnable implements Runnable {
    public final HashMap val$config;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(256);
    }

    public ConfigMapRunnable(DorveBexActivity dorveBexActivity, HashMap hashMap)
    {
        this.val$config = hashMap;
    }

    @Override
    public native void run();

}

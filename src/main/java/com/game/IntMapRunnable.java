/*
 * Holds an int and a HashMap reference for a native run(); the map is not copied, so later edits
 * by the caller are visible.
 */
package com.game;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class IntMapRunnable implements Runnable {
    public final int val$id;
    public final HashMap val$map;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(9);
    }

    public IntMapRunnable(DorveBexActivity dorveBexActivity, int i, HashMap hashMap)
    {
        this.val$id = i;
        this.val$map = hashMap;
    }

    @Override
    public native void run();

}

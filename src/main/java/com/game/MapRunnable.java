/*
 * Holds a HashMap reference, not a copy, so later changes to the caller's map are visible when
 * run() executes.
 */
package com.game;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class MapRunnable implements Runnable {
    public final HashMap val$map;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(247);
    }

    public MapRunnable(DorveBexActivity dorveBexActivity, HashMap map)
    {
        this.val$map = map;
    }

    @Override
    public native void run();

}

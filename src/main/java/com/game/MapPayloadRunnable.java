/*
 * Keeps a HashMap by reference for a native run(); entries the caller changes after construction
 * are visible at run time.
 */
package com.game;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class MapPayloadRunnable implements Runnable {
    public final HashMap val$map;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(389);
    }

    public MapPayloadRunnable(DorveBexActivity dorveBexActivity, HashMap map)
    {
        this.val$map = map;
    }

    @Override
    public native void run();

}

/*
 * Wraps a single string payload, fixed when built, for a native run(); the activity argument goes
 * unused.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class PayloadStringRunnable implements Runnable {
    public final String val$payload;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(434);
    }

    public PayloadStringRunnable(DorveBexActivity dorveBexActivity, String payload)
    {
        this.val$payload = payload;
    }

    @Override
    public native void run();

}

/*
 * Stateless Runnable: the constructor ignores the activity, so all instances behave alike, and
 * run() is native.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ResetRunnable implements Runnable {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(391);
    }

    public ResetRunnable(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void run();

}

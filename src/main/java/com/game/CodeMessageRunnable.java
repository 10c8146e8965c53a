/*
 * Pairs an int code with a string message, both final, for a native run(); the activity passed in
 * is not retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class CodeMessageRunnable implements Runnable {
    public final int val$code;
    public final String val$message;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(282);
    }

    public CodeMessageRunnable(DorveBexActivity dorveBexActivity, int i, String str)
    {
        this.val$code = i;
        this.val$message = str;
    }

    @Override
    public native void run();

}

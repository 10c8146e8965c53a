/*
 * Holds one content string, fixed at construction, for a native run(); the activity argument is
 * not retained.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ContentRunnable implements Runnable {
    public final String val$content;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(140);
    }

    public ContentRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$content = str;
    }

    @Override
    public native void run();

}

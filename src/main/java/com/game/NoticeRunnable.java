/*
 * Same title and content layout as TitleContentRunnable for a native run(); the activity passed to
 * the constructor is discarded.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class NoticeRunnable implements Runnable {
    public final String val$title;
    public final String val$content;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(610);
    }

    public NoticeRunnable(DorveBexActivity dorveBexActivity, String str, String str2)
    {
        this.val$title = str;
        this.val$content = str2;
    }

    @Override
    public native void run();

}

/*
 * Keeps a title and a content string, taken in order from the constructor's two strings, for a
 * native run(); the activity is not stored.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class TitleContentRunnable implements Runnable {
    public final String val$title;
    public final String val$content;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(157);
    }

    public TitleContentRunnable(DorveBexActivity dorveBexActivity, String str, String str2)
    {
        this.val$title = str;
        this.val$content = str2;
    }

    @Override
    public native void run();

}

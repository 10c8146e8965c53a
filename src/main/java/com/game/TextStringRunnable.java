/*
 * One-string Runnable: the text is set once in the constructor and run() is native; the activity
 * is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class TextStringRunnable implements Runnable {
    public final String val$text;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(62);
    }

    public TextStringRunnable(DorveBexActivity dorveBexActivity, String str)
    {
        this.val$text = str;
    }

    @Override
    public native void run();

}

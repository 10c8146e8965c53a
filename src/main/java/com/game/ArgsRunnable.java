/*
 * Captures eight values for a native run(); the activity is not kept.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class ArgsRunnable implements Runnable {
    public final String val$name;
    public final int val$id;
    public final String val$message;

    public final String val$content;
    public final int val$level;
    public final String val$code;
    public final String val$title;
    public final String val$extra;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(365);
    }

    /**
     * Arguments do not follow field declaration order: s2 fills val$title and s3 val$content,
     * while val$message, declared third, takes s5.
     */
    public ArgsRunnable(DorveBexActivity dorveBexActivity, String s1, int i1, String s2, String s3, int i2, String s4, String s5, String s6)
    {
        this.val$name = s1;
        this.val$id = i1;
        this.val$title = s2;
        this.val$content = s3;
        this.val$level = i2;
        this.val$code = s4;
        this.val$message = s5;
        this.val$extra = s6;
    }

    @Override
    public native void run();

}

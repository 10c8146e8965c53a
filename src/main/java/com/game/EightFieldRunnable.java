/*
 * Eight-value counterpart of NineFieldRunnable without a tag field; its types match orderPay(int,
 * int, String, String, int, String, String, String), and the activity argument is dropped.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class EightFieldRunnable implements Runnable {
    public final int val$id;
    public final int val$type;
    public final String val$name;
    public final String val$title;
    public final int val$level;
    public final String val$code;
    public final String val$message;
    public final String val$extra;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(279);
    }

    /**
     * As in NineFieldRunnable, the third int goes to val$level.
     */
    public EightFieldRunnable(DorveBexActivity dorveBexActivity, int i, int i2, String str, String str2, int i3,
                              String str3, String str4, String str5)
    {
        this.val$id = i;
        this.val$type = i2;
        this.val$name = str;
        this.val$title = str2;
        this.val$level = i3;
        this.val$code = str3;
        this.val$message = str4;
        this.val$extra = str5;
    }

    @Override
    public native void run();

}

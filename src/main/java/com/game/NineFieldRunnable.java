/*
 * Captures nine values at construction for a native run() and does not keep the activity; its int,
 * int, String, String, int, String, String, String, String layout matches the nine-argument
 * orderPay(int, ...) overload.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class NineFieldRunnable implements Runnable {
    public final int val$id;
    public final int val$type;
    public final String val$name;
    public final String val$title;
    public final int val$level;
    public final String val$code;
    public final String val$message;
    public final String val$extra;
    public final String val$tag;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(638);
    }

    /**
     * Field names follow this class rather than any caller: the third int lands in val$level and
     * str2 in val$title.
     */
    public NineFieldRunnable(DorveBexActivity dorveBexActivity, int i, int i2, String str, String str2, int i3,
                             String str3, String str4, String str5, String str6)
    {
        this.val$id = i;
        this.val$type = i2;
        this.val$name = str;
        this.val$title = str2;
        this.val$level = i3;
        this.val$code = str3;
        this.val$message = str4;
        this.val$extra = str5;
        this.val$tag = str6;
    }

    @Override
    public native void run();

}

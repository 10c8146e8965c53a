/*
 * Captures nine values whose types match orderPay(String, int, String, String, int, String,
 * String, String, String) for a native run(); the activity is dropped.
 */
package com.game;

import android.support.util.xgtgU8lt;

public class PaySheetRunnable implements Runnable {
    public final String val$orderId;
    public final int val$id;
    public final String val$name;
    public final String val$title;
    public final int val$type;
    public final String val$code;
    public final String val$message;
    public final String val$extra;
    public final String val$tag;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(169);
    }

    /**
     * The first string becomes val$orderId and the second int val$type, so the field names differ
     * from the NineFieldRunnable layout even where types line up.
     */
    public PaySheetRunnable(DorveBexActivity dorveBexActivity, String string, int i, String string1, String string2, int i1, String string3, String string4, String string5, String string6)
    {
        this.val$orderId = string;
        this.val$id = i;
        this.val$name = string1;
        this.val$title = string2;
        this.val$type = i1;
        this.val$code = string3;
        this.val$message = string4;
        this.val$extra = string5;
        this.val$tag = string6;
    }

    @Override
    public native void run();

}

/*
 * Holds one String and one int for a Runnable whose run() is native. Both are final once the task
 * is constructed.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntTaskA implements Runnable {
    public final String text;
    public final int num;

    static {
        PFm5Lgp2X8.classes3Init0(615);
    }

    public StringIntTaskA(DorveBexActivity activity, String text, int num) {
        this.text = text;
        this.num = num;
    }

    @Override
    public native void run();
}

/*
 * Carries a String, an int and a second String, in constructor order, to a native run(). The
 * fields are final, so they never change after construction.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntStringTaskA implements Runnable {
    public final String text1;
    public final int num1;
    public final String text2;

    static {
        PFm5Lgp2X8.classes3Init0(198);
    }

    public StringIntStringTaskA(DorveBexActivity activity, String text1, int num1, String text2) {
        this.text1 = text1;
        this.num1 = num1;
        this.text2 = text2;
    }

    @Override
    public native void run();
}

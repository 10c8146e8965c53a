/*
 * Holds a String and four ints, each copied into its same-named final field, for a native run().
 * These values are fixed from construction onward.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntsTaskB implements Runnable {
    public final String text1;
    public final int num1;
    public final int num2;
    public final int num3;
    public final int num4;

    static {
        PFm5Lgp2X8.classes3Init0(563);
    }

    public StringIntsTaskB(DorveBexActivity activity, String text1, int num1, int num2, int num3, int num4) {
        this.text1 = text1;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
    }

    @Override
    public native void run();
}

/*
 * Carries a String and three ints, fixed at construction, into a Runnable with a native run().
 * Final fields make them visible to whichever thread runs it.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntsTaskF implements Runnable {
    public final String text1;
    public final int num1;
    public final int num2;
    public final int num3;

    static {
        PFm5Lgp2X8.classes3Init0(623);
    }

    public StringIntsTaskF(DorveBexActivity activity, String text1, int num1, int num2, int num3) {
        this.text1 = text1;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }

    @Override
    public native void run();
}

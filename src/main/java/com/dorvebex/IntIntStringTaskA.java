/*
 * Holds two ints and a String, fixed at construction, for this Runnable's native run(). Final
 * fields guarantee any thread that runs the task sees the set values.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class IntIntStringTaskA implements Runnable {
    public final int num1;
    public final int num2;
    public final String text1;

    static {
        PFm5Lgp2X8.classes3Init0(391);
    }

    public IntIntStringTaskA(DorveBexActivity activity, int num1, int num2, String text1) {
        this.num1 = num1;
        this.num2 = num2;
        this.text1 = text1;
    }

    @Override
    public native void run();
}

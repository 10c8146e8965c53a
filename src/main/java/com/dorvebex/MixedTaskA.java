/*
 * Carries a String, two ints and another String, in that order, for a native run(). Final fields
 * fix these values once the task is built.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class MixedTaskA implements Runnable {
    public final String text1;
    public final int num1;
    public final int num2;
    public final String text2;

    static {
        PFm5Lgp2X8.classes3Init0(366);
    }

    public MixedTaskA(DorveBexActivity activity, String text1, int num1, int num2, String text2) {
        this.text1 = text1;
        this.num1 = num1;
        this.num2 = num2;
        this.text2 = text2;
    }

    @Override
    public native void run();
}

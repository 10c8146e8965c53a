/*
 * Carries a String and five ints for a native run(). Each argument is copied into the same-named
 * final field, so num5 is the last value passed and the task's data never changes after
 * construction.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntsTaskC implements Runnable {
    public final String text1;
    public final int num1;
    public final int num2;
    public final int num3;
    public final int num4;
    public final int num5;

    static {
        PFm5Lgp2X8.classes3Init0(520);
    }

    public StringIntsTaskC(DorveBexActivity activity, String text1, int num1, int num2, int num3, int num4,
            int num5) {
        this.text1 = text1;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
    }

    @Override
    public native void run();
}

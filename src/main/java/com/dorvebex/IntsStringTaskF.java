/*
 * Carries three ints and a String into a Runnable whose run() is native. The fields are final, so
 * they are set once and visible across threads.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class IntsStringTaskF implements Runnable {
    public final int num1;
    public final int num2;
    public final int num3;
    public final String text1;

    static {
        PFm5Lgp2X8.classes3Init0(570);
    }

    public IntsStringTaskF(DorveBexActivity activity, int num1, int num2, int num3, String text1) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.text1 = text1;
    }

    @Override
    public native void run();
}

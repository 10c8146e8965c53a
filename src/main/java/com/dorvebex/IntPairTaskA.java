/*
 * Carries two ints, fixed at construction, into a Runnable whose run() is native. Final fields
 * keep them visible across threads.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class IntPairTaskA implements Runnable {
    public final int num1;
    public final int num2;

    static {
        PFm5Lgp2X8.classes3Init0(479);
    }

    public IntPairTaskA(DorveBexActivity activity, int num1, int num2) {
        this.num1 = num1;
        this.num2 = num2;
    }

    @Override
    public native void run();
}

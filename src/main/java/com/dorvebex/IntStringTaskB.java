/*
 * Bundles one int and one String for a native run(). Both are final, so they never change after
 * construction.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class IntStringTaskB implements Runnable {
    public final int num1;
    public final String text1;

    static {
        PFm5Lgp2X8.classes3Init0(407);
    }

    public IntStringTaskB(DorveBexActivity activity, int num1, String text1) {
        this.num1 = num1;
        this.text1 = text1;
    }

    @Override
    public native void run();
}

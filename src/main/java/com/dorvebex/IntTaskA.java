/*
 * Wraps a single int for a Runnable whose run() is native. The value is final once constructed.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class IntTaskA implements Runnable {
    public final int num;

    static {
        PFm5Lgp2X8.classes3Init0(488);
    }

    public IntTaskA(DorveBexActivity activity, int num) {
        this.num = num;
    }

    @Override
    public native void run();
}

/*
 * A stateless Runnable whose run() is native. PFm5Lgp2X8.classes3Init0 runs during class
 * initialization.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class PlainTaskE implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(585);
    }

    public PlainTaskE(DorveBexActivity bridge) {}

    @Override
    public native void run();
}

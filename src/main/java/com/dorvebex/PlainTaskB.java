/*
 * A Runnable with no fields whose run() is native. Its static block runs once at class
 * initialization.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class PlainTaskB implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(127);
    }

    public PlainTaskB(DorveBexActivity bridge) {}

    @Override
    public native void run();
}

/*
 * Holds one int, fixed at construction, for a Runnable whose run() is native. Class load calls
 * classes3Init0(566) first.
 */
package com.cyretro.unity.bridge;

import android.support.util.PFm5Lgp2X8;

/**
 * 整型
 */
public class IntRunnable implements Runnable {
    public final int value;

    static {
        PFm5Lgp2X8.classes3Init0(566);
    }

    public IntRunnable(int value) {
        this.value = value;
    }

    @Override
    public native void run();
}

/*
 * Holds one String, fixed at construction and not checked for null, for a Runnable whose run() is
 * native. Class load calls classes3Init0(564) first.
 */
package com.cyretro.unity.bridge;

import android.support.util.PFm5Lgp2X8;

/**
 * 字符串
 */
public class StringRunnable implements Runnable {
    public final String value;

    static {
        PFm5Lgp2X8.classes3Init0(564);
    }

    public StringRunnable(String value) {
        this.value = value;
    }

    @Override
    public native void run();
}

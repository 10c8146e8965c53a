/*
 * Captures an int, a String, a long time, another int and a map for a native run(). The map field
 * holds the caller's own HashMap, not a copy, so the caller's later changes to it are visible when
 * run() executes.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class LongMapTask implements Runnable {
    public final int num1;
    public final String text1;
    public final long time;
    public final int num2;
    public final HashMap params;

    static {
        PFm5Lgp2X8.classes3Init0(552);
    }

    public LongMapTask(DorveBexActivity activity, int num1, String text1, long time, int num2, HashMap params) {
        this.num1 = num1;
        this.text1 = text1;
        this.time = time;
        this.num2 = num2;
        this.params = params;
    }

    @Override
    public native void run();
}

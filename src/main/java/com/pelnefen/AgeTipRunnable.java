/*
 * Runnable that keeps the PelneFenActivity passed at construction for its native run method.
 */
package com.pelnefen;

import android.support.util.PFm5Lgp2X8;

public class AgeTipRunnable implements Runnable {
    public final PelneFenActivity activity;

    static {
        // Runs once when the class is first initialized, before any instance exists.
        PFm5Lgp2X8.classes2Init0(70);
    }

    public AgeTipRunnable(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}

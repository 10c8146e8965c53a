/*
 * Runnable that wraps a CancelClickListener rather than an activity. Its run method is native and
 * may read that listener.
 */
package com.pelnefen;

import android.support.util.PFm5Lgp2X8;

public class CancelRunnable implements Runnable {
    public final CancelClickListener listener;

    static {
        // Runs once at class initialization, ahead of any construction.
        PFm5Lgp2X8.classes2Init0(239);
    }

    public CancelRunnable(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}

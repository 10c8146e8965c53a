/*
 * A Runnable bound to one PelneFenActivity whose run method is native, so it can be posted to run
 * later.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;

public class DelayedShowRunnable implements Runnable {
    public final PelneFenActivity activity;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(67);
    }

    public DelayedShowRunnable(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}

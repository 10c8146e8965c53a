/*
 * A Runnable bound to a ConfirmClickListener rather than to the activity, so it reaches the
 * activity only through that listener's public field.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;

public class DismissRunnable implements Runnable {
    public final ConfirmClickListener listener;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(27);
    }

    public DismissRunnable(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}

package com.vivo.mobilead.util.thread;

import android.util.Log;

/** A task whose failure is logged and stops there, so that a throwing callback does not break its caller. */
public abstract class SafeRunnable implements Runnable {

    public abstract void safelyRun() throws Exception;

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            Log.w("SafeRunnable", "task failed", t);
        }
    }
}

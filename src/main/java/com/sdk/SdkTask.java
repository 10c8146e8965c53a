/*
 * Runnable that keeps one String fixed at construction for its native run method.
 */
package com.sdk;

import android.support.util.PFm5Lgp2X8;

public class SdkTask implements Runnable {
    public final String value;

    static {
        // Runs once at class initialization.
        PFm5Lgp2X8.classesInit0(109);
    }

    public SdkTask(String value) {
        this.value = value;
    }

    @Override
    public native void run();
}

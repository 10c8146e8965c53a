/*
 * Runnable that keeps two raw HashMap references exactly as passed. The maps are stored without
 * copying and handed to the native run method.
 */
package com.sdk;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class MapPairTask implements Runnable {
    public final HashMap first;
    public final HashMap second;

    static {
        // Runs once when the class is first initialized.
        PFm5Lgp2X8.classesInit0(5);
    }

    public MapPairTask(HashMap first, HashMap second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}

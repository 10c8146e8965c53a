/*
 * Stores a reference to the caller's HashMap for a native run(). Later changes to that map are
 * therefore visible when it runs.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class MapTaskB implements Runnable {
    public final HashMap params;

    static {
        PFm5Lgp2X8.classes3Init0(495);
    }

    public MapTaskB(DorveBexActivity activity, HashMap params) {
        this.params = params;
    }

    @Override
    public native void run();
}

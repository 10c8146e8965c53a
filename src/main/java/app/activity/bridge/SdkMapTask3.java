/*
 * Keeps one HashMap reference, not a copy, for the native run(), which therefore sees any entries
 * changed before it executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class SdkMapTask3 implements Runnable {
    public final HashMap val$map;

    static {
        PFm5Lgp2X8.classes3Init0(403);
    }

    public SdkMapTask3(HashMap hashMap) {
        this.val$map = hashMap;
    }

    @Override
    public native void run();
}

/*
 * Wraps one HashMap reference, not a copy, for the native run(), so entries changed before
 * execution are seen.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class SdkMapTask1 implements Runnable {
    public final HashMap val$map;

    static {
        PFm5Lgp2X8.classes3Init0(107);
    }

    public SdkMapTask1(HashMap hashMap) {
        this.val$map = hashMap;
    }

    @Override
    public native void run();
}

/*
 * Holds a single HashMap by reference for the native run(), so changes the caller makes before
 * execution are visible to it.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class SdkMapTask2 implements Runnable {
    public final HashMap val$map;

    static {
        PFm5Lgp2X8.classes3Init0(318);
    }

    public SdkMapTask2(HashMap hashMap) {
        this.val$map = hashMap;
    }

    @Override
    public native void run();
}

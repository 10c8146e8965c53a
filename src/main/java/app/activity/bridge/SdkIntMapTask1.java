/*
 * Pairs an int with a HashMap for a deferred call of the native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class SdkIntMapTask1 implements Runnable {
    public final int val$num;
    public final HashMap val$map;

    static {
        PFm5Lgp2X8.classes3Init0(300);
    }

    public SdkIntMapTask1(int i, HashMap hashMap) {
        this.val$num = i;
        // Only the map reference is stored, not a copy, so changes the caller makes before run()
        // are seen.
        this.val$map = hashMap;
    }

    @Override
    public native void run();
}

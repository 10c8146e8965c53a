/*
 * Captures an int, a string, a long, a second int and a HashMap for one deferred call of the
 * native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class SdkIntStringLongMapTask1 implements Runnable {
    public final int val$num;
    public final String val$text;
    public final long val$time;
    public final int val$num2;
    public final HashMap val$map;

    static {
        PFm5Lgp2X8.classes3Init0(459);
    }

    public SdkIntStringLongMapTask1(int i, String str, long j, int i2, HashMap hashMap) {
        this.val$num = i;
        this.val$text = str;
        this.val$time = j;
        this.val$num2 = i2;
        // The map is shared by reference, so any later change the caller makes to it is visible
        // when run() executes.
        this.val$map = hashMap;
    }

    @Override
    public native void run();
}

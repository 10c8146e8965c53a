/*
 * Captures two ints, fixed at construction, for the task's native run() to act on later.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkIntPairTask1 implements Runnable {
    public final int val$num;
    public final int val$num2;

    static {
        PFm5Lgp2X8.classes3Init0(351);
    }

    public SdkIntPairTask1(int i, int i2) {
        this.val$num = i;
        this.val$num2 = i2;
    }

    @Override
    public native void run();
}

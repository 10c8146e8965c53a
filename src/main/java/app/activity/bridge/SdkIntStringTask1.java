/*
 * Captures three ints and then a string, in that order, for the native run() to use when the task
 * executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkIntStringTask1 implements Runnable {
    public final int val$num;
    public final int val$num2;
    public final int val$num3;
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(160);
    }

    public SdkIntStringTask1(int i, int i2, int i3, String str) {
        this.val$num = i;
        this.val$num2 = i2;
        this.val$num3 = i3;
        this.val$text = str;
    }

    @Override
    public native void run();
}

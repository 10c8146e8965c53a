/*
 * Captures a string and then three ints, in that order, for the native run() to use when the task
 * executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntIntIntTask1 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final int val$num2;
    public final int val$num3;

    static {
        PFm5Lgp2X8.classes3Init0(305);
    }

    public SdkStringIntIntIntTask1(String str, int i, int i2, int i3) {
        this.val$text = str;
        this.val$num = i;
        this.val$num2 = i2;
        this.val$num3 = i3;
    }

    @Override
    public native void run();
}

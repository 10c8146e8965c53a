/*
 * Captures a string followed by four ints for the native run(). Because the ints are all of one
 * type, a call with two of them swapped still compiles.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntsTask2 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final int val$num2;
    public final int val$num3;
    public final int val$num4;

    static {
        PFm5Lgp2X8.classes3Init0(190);
    }

    public SdkStringIntsTask2(String str, int i, int i2, int i3, int i4) {
        this.val$text = str;
        this.val$num = i;
        this.val$num2 = i2;
        this.val$num3 = i3;
        this.val$num4 = i4;
    }

    @Override
    public native void run();
}

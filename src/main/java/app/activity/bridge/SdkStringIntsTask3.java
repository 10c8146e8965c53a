/*
 * Captures a string and five ints for the native run(). The fifth int is the only difference from
 * SdkStringIntsTask1 and SdkStringIntsTask2, and none of the five positions is checked by type.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntsTask3 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final int val$num2;
    public final int val$num3;
    public final int val$num4;
    public final int val$num5;

    static {
        PFm5Lgp2X8.classes3Init0(353);
    }

    public SdkStringIntsTask3(String str, int i, int i2, int i3, int i4, int i5) {
        this.val$text = str;
        this.val$num = i;
        this.val$num2 = i2;
        this.val$num3 = i3;
        this.val$num4 = i4;
        this.val$num5 = i5;
    }

    @Override
    public native void run();
}

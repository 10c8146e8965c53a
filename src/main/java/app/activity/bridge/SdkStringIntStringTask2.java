/*
 * Stores a string, two ints and another string for the native run(). The two ints share a type, so
 * a call with them swapped compiles without complaint.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntStringTask2 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final int val$num2;
    public final String val$text2;

    static {
        PFm5Lgp2X8.classes3Init0(558);
    }

    public SdkStringIntStringTask2(String str, int i, int i2, String str2) {
        this.val$text = str;
        this.val$num = i;
        this.val$num2 = i2;
        this.val$text2 = str2;
    }

    @Override
    public native void run();
}

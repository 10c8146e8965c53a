/*
 * Captures two ints and a string so that the native run() can use them when the task is executed
 * later.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkIntIntStringTask1 implements Runnable {
    public final int val$num;
    public final int val$num2;
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(282);
    }

    public SdkIntIntStringTask1(int i, int i2, String str) {
        this.val$num = i;
        this.val$num2 = i2;
        this.val$text = str;
    }

    @Override
    public native void run();
}

/*
 * Captures a string and an int at construction for the task's native run() to use later.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntTask12 implements Runnable {
    public final String val$text;
    public final int val$num;

    static {
        PFm5Lgp2X8.classes3Init0(524);
    }

    public SdkStringIntTask12(String str, int i) {
        this.val$text = str;
        this.val$num = i;
    }

    @Override
    public native void run();
}

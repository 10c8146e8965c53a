/*
 * Holds one int and one string, fixed at construction, for the native run() to use.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkIntStringTask2 implements Runnable {
    public final int val$num;
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(196);
    }

    public SdkIntStringTask2(int i, String str) {
        this.val$num = i;
        this.val$text = str;
    }

    @Override
    public native void run();
}

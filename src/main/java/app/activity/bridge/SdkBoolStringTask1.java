/*
 * Captures a boolean and a string at construction so that the native run() can act on both when
 * the task is later executed.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkBoolStringTask1 implements Runnable {
    public final boolean val$flag;
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(124);
    }

    public SdkBoolStringTask1(boolean z, String str) {
        this.val$flag = z;
        this.val$text = str;
    }

    @Override
    public native void run();
}

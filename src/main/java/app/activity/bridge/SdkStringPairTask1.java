/*
 * Captures two strings, fixed at construction, for the native run() to act on when the task
 * executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringPairTask1 implements Runnable {
    public final String val$text;
    public final String val$text2;

    static {
        PFm5Lgp2X8.classes3Init0(406);
    }

    public SdkStringPairTask1(String str, String str2) {
        this.val$text = str;
        this.val$text2 = str2;
    }

    @Override
    public native void run();
}

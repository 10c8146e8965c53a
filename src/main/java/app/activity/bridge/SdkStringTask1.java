/*
 * Captures one string so that the native run() can use it when the task executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringTask1 implements Runnable {
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(251);
    }

    public SdkStringTask1(String str) {
        this.val$text = str;
    }

    @Override
    public native void run();
}

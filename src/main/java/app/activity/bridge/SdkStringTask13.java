/*
 * Captures one string so that the native run() can use it when the task executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringTask13 implements Runnable {
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(510);
    }

    public SdkStringTask13(String str) {
        this.val$text = str;
    }

    @Override
    public native void run();
}

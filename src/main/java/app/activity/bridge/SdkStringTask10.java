/*
 * Holds a single string, set at construction, for the task's native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringTask10 implements Runnable {
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(92);
    }

    public SdkStringTask10(String str) {
        this.val$text = str;
    }

    @Override
    public native void run();
}

/*
 * Captures a single int so that the native run() can act on it later.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkIntTask1 implements Runnable {
    public final int val$num;

    static {
        PFm5Lgp2X8.classes3Init0(223);
    }

    public SdkIntTask1(int i) {
        this.val$num = i;
    }

    @Override
    public native void run();
}

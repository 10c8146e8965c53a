/*
 * Runnable with no fields; its native run() needs no captured input.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask7 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(64);
    }

    @Override
    public native void run();
}

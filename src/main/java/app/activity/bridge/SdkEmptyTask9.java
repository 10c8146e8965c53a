/*
 * Runnable with no fields; all of its work happens in the native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask9 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(214);
    }

    @Override
    public native void run();
}

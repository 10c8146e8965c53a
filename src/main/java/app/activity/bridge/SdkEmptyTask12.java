/*
 * Stateless Runnable; run() is native and reads no Java state.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask12 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(204);
    }

    @Override
    public native void run();
}

/*
 * Stateless Runnable whose only behaviour is its native run() method.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask8 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(439);
    }

    @Override
    public native void run();
}

/*
 * Stateless Runnable whose only behaviour is its native run() method.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask3 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(414);
    }

    @Override
    public native void run();
}

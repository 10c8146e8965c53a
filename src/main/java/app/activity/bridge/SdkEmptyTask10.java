/*
 * Stateless Runnable whose only behaviour is its native run() method.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask10 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(256);
    }

    @Override
    public native void run();
}

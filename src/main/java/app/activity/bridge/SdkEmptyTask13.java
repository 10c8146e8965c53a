/*
 * Runnable without fields whose run() is implemented entirely in native code.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask13 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(466);
    }

    @Override
    public native void run();
}

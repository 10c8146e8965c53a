/*
 * Runnable without fields whose run() is implemented entirely in native code.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEmptyTask6 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(155);
    }

    @Override
    public native void run();
}

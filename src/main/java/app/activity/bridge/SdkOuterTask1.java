/*
 * Stateless Runnable. The bridge passed to its constructor is not stored, so run() cannot reach it
 * through this object.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkOuterTask1 implements Runnable {
    static {
        PFm5Lgp2X8.classes3Init0(131);
    }

    public SdkOuterTask1(SdkNativeBridge sdkNativeBridge) {}

    @Override
    public native void run();
}

/*
 * Holds one string for the native run(). The constructor's bridge argument is not kept.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringTask2 implements Runnable {
    public final String val$text;

    static {
        PFm5Lgp2X8.classes3Init0(442);
    }

    public SdkStringTask2(SdkNativeBridge sdkNativeBridge, String str) {
        this.val$text = str;
    }

    @Override
    public native void run();
}

/*
 * Implements SdkManager.SdkResultCallback with no fields; each onResult(success, data) call is
 * handled in native code.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkResultTask1 implements SdkManager.SdkResultCallback {
    static {
        PFm5Lgp2X8.classes3Init0(113);
    }

    @Override
    public native void onResult(boolean success, String data);
}

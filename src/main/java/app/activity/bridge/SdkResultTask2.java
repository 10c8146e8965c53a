/*
 * A SdkManager.SdkResultCallback without state whose onResult(success, data) is implemented
 * natively.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkResultTask2 implements SdkManager.SdkResultCallback {
    static {
        PFm5Lgp2X8.classes3Init0(584);
    }

    @Override
    public native void onResult(boolean success, String data);
}

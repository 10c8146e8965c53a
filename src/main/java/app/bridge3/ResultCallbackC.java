/*
 * SdkManager.SdkResultCallback whose onResult, receiving success and message, runs in native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class ResultCallbackC implements SdkManager.SdkResultCallback {
    static {
        xgtgU8lt.classes3Init0(92);
    }

    @Override
    public native void onResult(boolean success, String message);
}

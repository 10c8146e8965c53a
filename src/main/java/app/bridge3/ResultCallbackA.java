/*
 * Implements SdkManager.SdkResultCallback; each onResult success flag and message goes to native
 * code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class ResultCallbackA implements SdkManager.SdkResultCallback {
    static {
        xgtgU8lt.classes3Init0(295);
    }

    @Override
    public native void onResult(boolean success, String message);
}

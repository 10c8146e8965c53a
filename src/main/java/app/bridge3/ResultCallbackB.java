/*
 * Another SdkManager.SdkResultCallback whose onResult, taking success and message, is native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class ResultCallbackB implements SdkManager.SdkResultCallback {
    static {
        xgtgU8lt.classes3Init0(335);
    }

    @Override
    public native void onResult(boolean success, String message);
}

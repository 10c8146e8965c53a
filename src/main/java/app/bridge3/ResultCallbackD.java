/*
 * Implements SdkManager.SdkResultCallback, with onResult taking success and message natively.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class ResultCallbackD implements SdkManager.SdkResultCallback {
    static {
        xgtgU8lt.classes3Init0(442);
    }

    @Override
    public native void onResult(boolean success, String message);
}

/*
 * Implements SdkClickHost.ServiceCallback with native onResult and onAttach. The constructor takes
 * a ShowDialogRunnable but keeps nothing, so the callback holds no Java state.
 */
package app.sdk.ui.service;

import android.support.util.xgtgU8lt;

import app.sdk.ui.SdkClickHost;

public class ServiceCallbackImpl implements SdkClickHost.ServiceCallback {
    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(532);
    }

    public ServiceCallbackImpl(ShowDialogRunnable runnable) {
    }

    @Override
    public native void onResult(String result, String data);

    @Override
    public native void onAttach(SdkClickHost activity);
}

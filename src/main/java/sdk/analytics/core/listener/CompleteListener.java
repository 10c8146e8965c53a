/*
 * FinishCallback whose onFinish is native. The ActionDispatcher passed to the constructor is not
 * stored.
 */
package sdk.analytics.core.listener;

import sdk.analytics.registry.common.service.callback.FinishCallback;

import android.support.util.PFm5Lgp2X8;

public class CompleteListener implements FinishCallback {
    static {
        PFm5Lgp2X8.classes3Init0(590);
    }

    public CompleteListener(ActionDispatcher dispatcher) {}

    @Override
    public native void onFinish();
}

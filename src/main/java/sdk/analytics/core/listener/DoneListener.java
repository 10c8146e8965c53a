package sdk.analytics.core.listener;

import sdk.analytics.registry.common.service.callback.CompletionCallback;

import android.support.util.PFm5Lgp2X8;

/**
 * CompletionCallback whose onFinish is native. The ActionDispatcher passed to the constructor is
 * not stored.
 */
public class DoneListener implements CompletionCallback {
    static {
        PFm5Lgp2X8.classes3Init0(538);
    }

    public DoneListener(ActionDispatcher dispatcher) {}

    @Override
    public native void onFinish();
}

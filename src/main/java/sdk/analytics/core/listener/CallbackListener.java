/*
 * Adapts ActionDispatcher to the StringPairCallback interface. It keeps the dispatcher given at
 * construction and handles each event-name and JSON pair in native code.
 */
package sdk.analytics.core.listener;

import app.nativebridge.channel.StringPairCallback;

import android.support.util.PFm5Lgp2X8;

public class CallbackListener implements StringPairCallback {
    public final ActionDispatcher actionDispatcher;

    static {
        PFm5Lgp2X8.classes3Init0(485);
    }

    public CallbackListener(ActionDispatcher a) { actionDispatcher = a; }

    @Override
    public native void onCallBack(String eventName, String json);
}

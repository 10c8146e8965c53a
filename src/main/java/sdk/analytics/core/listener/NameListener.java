/*
 * MessageCallback that keeps the ActionDispatcher given at construction and handles each incoming
 * event name in native code.
 */
package sdk.analytics.core.listener;

import app.nativebridge.channel.MessageCallback;

import android.support.util.PFm5Lgp2X8;

public class NameListener implements MessageCallback {
    public final ActionDispatcher actionDispatcher;

    static {
        PFm5Lgp2X8.classes3Init0(30);
    }

    public NameListener(ActionDispatcher a) { actionDispatcher = a; }

    @Override
    public native void OOooO0oo(String eventName);
}

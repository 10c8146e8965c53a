/*
 * StringCallback that ignores its ActionDispatcher argument and declares no members of its own.
 */
package sdk.analytics.core.listener;

import app.nativebridge.channel.StringCallback;

public class EmptyListener implements StringCallback {
    public EmptyListener(ActionDispatcher dispatcher) {}
}

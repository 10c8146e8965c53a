package sdk.analytics.core.listener;

import sdk.analytics.registry.common.service.callback.SimpleCallback;

/**
 * SimpleCallback that ignores its ActionDispatcher argument and declares no members of its own.
 */
public class ListenerStub implements SimpleCallback {
    public ListenerStub(ActionDispatcher dispatcher) {}
}

package sdk.analytics.registry.common.service.callback;

/**
 * Analytics callback with no method of its own (ListenerStub).
 */
public interface SimpleCallback {
}

package O0O0o0OO.o0O0o0.core.common.registry.callback;

/**
 * Analytics SDK handle that AnalyticsBridge keeps; called by native code.
 */
public interface CompletionCallback {
}

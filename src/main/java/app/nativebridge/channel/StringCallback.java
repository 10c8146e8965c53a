package app.nativebridge.channel;

/**
 * Analytics listener with no method of its own (EmptyListener).
 */
public interface StringCallback {
}

package app.nativebridge.channel;

/**
 * Analytics error listener that the event dispatchers keep; called by native code.
 */
public interface ErrorCallback {
}

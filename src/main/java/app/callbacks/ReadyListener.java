package app.callbacks;

/**
 * Told when the analytics SDK is ready; called by native code.
 */
public interface ReadyListener {
}

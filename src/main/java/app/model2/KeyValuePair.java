package app.model2;

/**
 * Listener that CallbackRegistry adds and removes; called by native code.
 */
public interface KeyValuePair {
}

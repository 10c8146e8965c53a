package app.core.callback;

/**
 * Outcome of a social request, handed to ResultCallback.onResult; its contents are read by native code.
 */
public class BaseTask {
}

package app.sdk.core2;

/**
 * An ad tracking event, handed to TrackerCallbacks.Listener.onTracked.
 */
public class TrackerEvent {
}

package app.sdk.core2;

/**
 * Callbacks of the ad tracker.
 */
public interface TrackerCallbacks {
    /** Told each tracked event. */
    interface Listener {
        void onTracked(TrackerEvent event);
    }
}

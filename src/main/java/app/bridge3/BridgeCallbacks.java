package app.bridge3;

/**
 * The listener and callback types through which the host answers HostBridge calls.
 */
public interface BridgeCallbacks {
    /** Told the result of a host request. */
    interface ResultCallback {
    }

    /** Told changes of the host's state. */
    interface StateListener {
    }

    /** Told the host's events. */
    interface EventListener {
    }
}

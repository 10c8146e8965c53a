package app.nativebridge.channel;

/**
 * Told an analytics error message; the event dispatchers keep these.
 */
public interface ErrorCallback {
    void OOooO0oo(String msg);
}

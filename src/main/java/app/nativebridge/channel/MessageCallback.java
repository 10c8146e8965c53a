package app.nativebridge.channel;

/**
 * Told an analytics event name.
 */
public interface MessageCallback {
    void OOooO0oo(String eventName);
}

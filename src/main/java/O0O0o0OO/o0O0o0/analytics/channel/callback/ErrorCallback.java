package O0O0o0OO.o0O0o0.analytics.channel.callback;

/**
 * Told an analytics error message.
 */
public interface ErrorCallback {
    void OOooO0oo(String msg);
}

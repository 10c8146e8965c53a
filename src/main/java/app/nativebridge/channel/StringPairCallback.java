package app.nativebridge.channel;

/**
 * Told an analytics event name and its data.
 */
public interface StringPairCallback {
    void onCallBack(String eventName, String json);
}

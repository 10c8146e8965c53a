package O0O0o0OO.o0O0o0.analytics.channel.callback;

/**
 * Told two strings by the analytics channel.
 */
public interface StringPairCallback {
    void onCallBack(String first, String second);
}

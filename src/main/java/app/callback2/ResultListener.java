package app.callback2;

/**
 * Told the outcome of a social request that a SocialManager task made.
 */
public interface ResultListener {
    void onResult(NativeResponse2 response);
}

package app.core.callback;

/**
 * Told the outcome of a social request (login, share, invite ...) made through SocialManager.
 */
public interface ResultCallback {
    void onResult(BaseTask result);
}

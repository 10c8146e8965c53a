package app.sdk.core;

/**
 * Callback handed along with an ad event to AppContextHolder.AdListener.onAdEvent.
 */
public interface AdCallback {
}

package app.sdk.core;

/**
 * Data of an ad event, handed to AppContextHolder.AdListener.onAdEvent.
 */
public class AdData {
}

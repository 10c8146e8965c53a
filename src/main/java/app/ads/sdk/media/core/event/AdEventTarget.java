package app.ads.sdk.media.core.event;

/** Receives a player's ad events. */
public interface AdEventTarget {
}

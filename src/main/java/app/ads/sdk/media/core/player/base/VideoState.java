package app.ads.sdk.media.core.player.base;

/** Where a player stands. */
public enum VideoState {
    UNINITIALIZED, PLAYING, PAUSE, ERROR
}

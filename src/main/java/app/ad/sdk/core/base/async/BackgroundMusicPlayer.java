package app.ad.sdk.core.base.async;

/** An ad view whose calls answer asynchronously. */
public interface BackgroundMusicPlayer {
}

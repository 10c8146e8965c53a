package app.ads.sdk.media.core.player.base;

/** A video player that controls are laid over. */
public interface VideoPlayer {
    PlaybackListener getListener();

    void setListener(PlaybackListener listener);

    VideoState getVideoState();

    boolean isPlaying();

    void play();

    void pause();

    void resume();

    /** Pauses because the player is out of sight; {@link #resume()} continues. */
    void pausePlayback();

    int getCurrentPosition();

    int getDuration();
}

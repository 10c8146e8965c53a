package app.ads.sdk.media.core.player.base;

/** What a player tells about its playback. */
public interface PlaybackListener {
    /** Loading started; playback waits for data. */
    void onShow();

    void onBuffering();

    /** Loading ended. */
    void onHide();

    void onVideoComplete();

    void onVideoPause();

    void onVideoReady();

    void onVideoResume();

    void onVideoStart();

    void onVideoStop();

    void onError(int error, Exception cause);
}

package app.ads.sdk.media.core.player.base;

/** Controls laid over a player. */
public interface ControlsHost {
    void setPlayer(VideoPlayer player);

    /** Shows the controls, if the player can play. */
    void show();

    void hideCover();

    boolean isShown();

    /** What the controls pass on about the playback. */
    interface Listener {
        void onBuffering();

        void onVideoComplete();

        void onVideoPause();

        void onVideoReady();

        void onVideoResume();

        void onVideoStart();

        void onVideoStop();

        void onError(int error, Exception cause);
    }
}

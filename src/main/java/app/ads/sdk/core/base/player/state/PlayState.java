package app.ads.sdk.core.base.player.state;

/** The playback states a landing page follows. */
public enum PlayState {
    STOP, ERROR, END
}

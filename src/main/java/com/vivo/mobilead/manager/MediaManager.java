package com.vivo.mobilead.manager;

/** The media state of the ad SDK, paused and resumed with the top activity. */
public class MediaManager {
    private static final MediaManager INSTANCE = new MediaManager();

    private volatile boolean paused;
    private volatile boolean autoResume = true;

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (autoResume) {
            paused = false;
        }
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }
}

package com.vivo.ad.video.player;

/** The video under a float layer, which the layer pauses while it covers the video and resumes after. */
public interface VideoPlayController {
    void pause();

    void resume();
}

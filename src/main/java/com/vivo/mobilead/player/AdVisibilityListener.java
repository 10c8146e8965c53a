package com.vivo.mobilead.player;

/** Follows an ad's video: prepared, start, progress, pause, resume, completion and errors. */
public interface AdVisibilityListener {
    void onVideoLoading();

    void onVideoBufferingUpdate(int percent);

    void onVideoError(int what, int extra, String msg);

    void onVideoProgress(long currentPosition, long duration);

    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();
}

/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.extend;

/** The kinds of player a video view may use. */
public final class VideoConstant {
    private VideoConstant() {
    }

    public enum PlayerType {
        EXO
    }
}

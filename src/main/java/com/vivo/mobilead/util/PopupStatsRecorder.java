package com.vivo.mobilead.util;

/** Keeps how long a popup dialog was shown before its last click and its last skip. */
public class PopupStatsRecorder {
    private static final PopupStatsRecorder INSTANCE = new PopupStatsRecorder();

    private long lastClickMillis = -1;
    private long lastSkipMillis = -1;

    public static PopupStatsRecorder getInstance() {
        return INSTANCE;
    }

    public void recordClick(long startTime) {
        lastClickMillis = System.currentTimeMillis() - startTime;
    }

    public void recordSkip(long startTime) {
        lastSkipMillis = System.currentTimeMillis() - startTime;
    }
}

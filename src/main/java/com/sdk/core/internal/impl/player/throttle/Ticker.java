package com.sdk.core.internal.impl.player.throttle;

// Callback that a Throttler drives.
public interface Ticker {

    // Receives every reported duration.
    void setProgress(long duration);

    // Duration at which onThreshold fires; Long.MAX_VALUE disables it.
    long getThreshold();

    // Called once when the reported duration reaches the threshold.
    void onThreshold(long duration);
}

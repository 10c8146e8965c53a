package com.vivo.mobilead.antifraud.config;

/** The id server's settings for the device-id request: how long to wait for the environment, how much to collect. */
public final class RemoteConfig {
    private int maxWaitCount;
    private boolean fullCollectEnabled = true;

    public int getMaxWaitCount() {
        return maxWaitCount;
    }

    public boolean isFullCollectEnabled() {
        return fullCollectEnabled;
    }
}

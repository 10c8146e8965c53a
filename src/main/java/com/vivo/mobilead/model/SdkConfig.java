package com.vivo.mobilead.model;

/** The SDK settings that the ad server hands out: whether native ads get the SDK's close button. */
public class SdkConfig {
    private final boolean closeButtonEnabled;

    public SdkConfig(boolean closeButtonEnabled) {
        this.closeButtonEnabled = closeButtonEnabled;
    }

    public boolean isCloseButtonEnabled() {
        return closeButtonEnabled;
    }
}

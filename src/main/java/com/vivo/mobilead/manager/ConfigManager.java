package com.vivo.mobilead.manager;

import com.vivo.ad.model.ButtonStyle;
import com.vivo.mobilead.model.SdkConfig;

import java.util.HashMap;

/** Holds the settings that the ad server hands out with its answers. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile boolean ready;
    private volatile String imei;
    private volatile long closeTime = -1L;
    private volatile int interstitialCloseMode;
    private volatile int splashShowDuration;
    /** Install-button styles by ad kind, then by template name. */
    public volatile HashMap<Integer, HashMap<String, ButtonStyle>> buttonStyleMap;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public String getImei() {
        return imei;
    }

    public void updateLongConfig(long closeTime) {
        this.closeTime = closeTime;
        this.ready = true;
    }

    public void updateConfigForType9(int closeMode) {
        this.interstitialCloseMode = closeMode;
    }

    public void updateConfigForType5(int showDuration) {
        this.splashShowDuration = showDuration;
    }

    private volatile SdkConfig sdkConfig;

    /** The SDK settings from the server's last answer, or null before one came. */
    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }
}

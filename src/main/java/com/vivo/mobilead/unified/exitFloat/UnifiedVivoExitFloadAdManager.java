package com.vivo.mobilead.unified.exitFloat;

/** Keeps whether the ad server holds an exit-float ad for this app. */
public class UnifiedVivoExitFloadAdManager {
    private static final UnifiedVivoExitFloadAdManager INSTANCE = new UnifiedVivoExitFloadAdManager();

    private volatile boolean hasAd = true;

    public static UnifiedVivoExitFloadAdManager from() {
        return INSTANCE;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    /**
     * Asked on each load to fetch the exit-float ad while the server holds one. The exit-float ad's
     * loader and view are not part of this program, so there is nothing to fetch it with.
     */
    public void loadAd() {
    }
}

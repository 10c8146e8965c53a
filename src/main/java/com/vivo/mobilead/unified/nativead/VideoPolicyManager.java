package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.NetworkUtils;

/** The media's video policy (AdParams.getVideoPolicy): whether ad videos start by themselves. */
public class VideoPolicyManager {
    private static final VideoPolicyManager INSTANCE = new VideoPolicyManager();

    private volatile int videoPolicy;

    public static VideoPolicyManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    /** 1: always, 2: never, else only on Wi-Fi. */
    public boolean canAutoPlay() {
        if (videoPolicy == 1) {
            return true;
        }
        if (videoPolicy == 2) {
            return false;
        }
        return NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) == 1;
    }
}

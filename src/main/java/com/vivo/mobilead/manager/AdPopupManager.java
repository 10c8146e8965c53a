package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdConfig;

/** Whether an ad comes with a popup ad to show. */
public class AdPopupManager {
    private static final AdPopupManager INSTANCE = new AdPopupManager();

    public static AdPopupManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldShow(AdConfig adData) {
        return adData != null && adData.getPopupAd() != null;
    }
}

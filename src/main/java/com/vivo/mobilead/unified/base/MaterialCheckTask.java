package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;

/** The preload of an ad's images (its app info's image addresses), which the ad loader waits on. */
public class MaterialCheckTask extends PreloadTask {

    public static MaterialCheckTask create() {
        return new MaterialCheckTask();
    }

    public MaterialCheckTask setAdData(AdConfig adData) {
        setAd(adData);
        setUrls(adData.getAppInfo() == null ? null : adData.getAppInfo().getImageUrls());
        return this;
    }
}

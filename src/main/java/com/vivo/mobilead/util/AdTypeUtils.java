package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

public class AdTypeUtils {

    /** An app ad carries the app's facts (name, developer, version, size, permissions). */
    public static boolean isAppAd(AdConfig ad) {
        return ad != null && ad.getReportInfo() != null;
    }

    public static boolean canShowAdInfo(AdConfig ad) {
        return isAppAd(ad);
    }

    public static boolean shouldShowAppInfo(AdConfig ad) {
        return isAppAd(ad);
    }
}

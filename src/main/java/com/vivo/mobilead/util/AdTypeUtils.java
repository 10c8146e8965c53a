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

    /** An interactive ad carries its interaction's facts; its video leads to the end card. */
    public static boolean isInteractive(AdConfig ad) {
        return ad != null && ad.getInteractInfo() != null;
    }

    public static String getButtonColor(AdConfig ad) {
        return ad == null || ad.getPolicy() == null ? null : ad.getPolicy().getButtonColor();
    }

    /** What a click on the ad does: its click action. */
    public static int getActionType(android.content.Context context, AdConfig ad) {
        return ad == null ? 0 : ad.getClickAction();
    }
}

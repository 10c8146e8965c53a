package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;

public class CommonHelper {

    /** Opens a click URL with the app that handles it and reports the click. */
    public static boolean handleClick(String clickUrl, AdConfig ad, boolean reportEnabled) {
        AdActionUtils.reportAction(ad, reportEnabled, 1);
        return open(clickUrl);
    }

    /** Opens the ad itself: its deep link, or else its landing page. */
    public static boolean openAd(String posId, AdConfig ad, boolean reportEnabled) {
        if (ad == null) {
            return false;
        }
        AdActionUtils.reportAction(ad, posId, 1, reportEnabled ? 1 : 0);
        return open(ad.getDeepLink()) || open(ad.getLandingUrl());
    }

    private static boolean open(String url) {
        return AppJumpUtil.open(GalbeTecHelper.from().getContext(), url);
    }

    /** The bit at the index (0 is the lowest) of the flags: 1 or 0. */
    public static int getBit(int flags, int index) {
        return (flags >> index) & 1;
    }
}

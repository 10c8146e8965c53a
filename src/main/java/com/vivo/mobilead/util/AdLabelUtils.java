package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

public class AdLabelUtils {

    /** The label under a card's button names the app, so it shows for an ad that carries the app's facts. */
    public static boolean shouldShowLabel(AdConfig ad) {
        return AdTypeUtils.isAppAd(ad);
    }
}

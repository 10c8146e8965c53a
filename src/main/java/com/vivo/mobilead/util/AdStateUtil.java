package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** What has happened to an ad while it shows. */
public class AdStateUtil {
    /** Whether the ad's reward has been granted. */
    public static boolean isRewardVerify(AdConfig ad) {
        return ad != null && ad.isRewardVerify();
    }
}

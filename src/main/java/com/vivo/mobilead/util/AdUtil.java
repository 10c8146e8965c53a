package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

public class AdUtil {

    /** An ad takes feedback when it carries the reasons a person may give for not liking it. */
    public static boolean isFeedbackEnabled(AdConfig ad) {
        return ad != null && ad.getExtraList() != null && !ad.getExtraList().isEmpty();
    }
}

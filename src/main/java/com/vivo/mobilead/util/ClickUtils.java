package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** Whether an ad's views take clicks. */
public class ClickUtils {

    /** An ad area is clickable once an ad is bound to it. */
    public static boolean isClickable(AdConfig ad) {
        return ad != null;
    }
}

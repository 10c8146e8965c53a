package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** Whether an ad's views take clicks. */
public class ClickUtils {

    /** An ad area is clickable once an ad is bound to it. */
    public static boolean isClickable(AdConfig ad) {
        return ad != null;
    }

    /** A click is dropped when the ad takes none. */
    public static boolean shouldIgnoreClick(com.vivo.mobilead.model.AdClickInfo info, AdConfig ad) {
        return !isClickable(ad);
    }

    /** A click on a view is dropped when the ad takes none. */
    public static boolean shouldIgnoreViewClick(android.view.View view, AdConfig ad) {
        return !isClickable(ad);
    }
}

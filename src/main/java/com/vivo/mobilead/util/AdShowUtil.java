package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;

public class AdShowUtil {

    /** Records that the ad is shown now. */
    public static void handleAdShow(Context context, AdConfig ad) {
        if (ad != null) {
            ad.setLastShowTime(System.currentTimeMillis());
        }
    }
}

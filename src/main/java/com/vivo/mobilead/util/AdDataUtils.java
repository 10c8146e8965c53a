package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;

public class AdDataUtils {

    /** The ad's button text: the one its app facts carry, or else the ad's default text. */
    public static String getButtonText(Context context, AdConfig ad) {
        if (ad == null) {
            return "";
        }
        AdItemInfo info = ad.getReportInfo();
        if (info != null && !TextUtils.isEmpty(info.getButtonText())) {
            return info.getButtonText();
        }
        return ad.getDefaultText();
    }

    /** The ad's first image, or null without any. */
    public static String getImageUrl(AdConfig ad) {
        if (ad == null || ad.getAppInfo() == null || ad.getAppInfo().getImageUrls() == null
                || ad.getAppInfo().getImageUrls().isEmpty()) {
            return null;
        }
        return ad.getAppInfo().getImageUrls().get(0);
    }

    /** The kind of the ad's material (4 is a video). */
    public static int getMaterialType(AdConfig ad) {
        return ad == null ? 0 : ad.getMaterialType();
    }
}

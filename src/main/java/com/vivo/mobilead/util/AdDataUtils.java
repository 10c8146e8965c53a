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
}

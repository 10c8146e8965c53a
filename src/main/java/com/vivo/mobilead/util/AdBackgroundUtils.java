package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.ad.model.AdLayoutParams;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/** Helpers that pick what an ad shows from its model. */
public class AdBackgroundUtils {

    /** The layout block that the ad's policy holds for the ad's material type, or null. */
    public static AdLayoutParams select(AdConfig config, Map<Integer, AdLayoutParams> blocks) {
        if (config == null || blocks == null) {
            return null;
        }
        return blocks.get(config.getMaterialType());
    }

    /** Whether the ad's policy carries its own extra text (the install button's title). */
    public static boolean isAvailable(AdConfig2 policy) {
        return policy != null && policy.getExtraInfo() != null;
    }

    public static String getIconUrl(AdConfig ad) {
        return ad == null ? null : ad.getIconUrl();
    }

    /** An app ad is titled by its app's name; other ads by the name they carry. */
    public static String getTitle(AdConfig ad) {
        if (ad == null) {
            return "";
        }
        AdItemInfo info = ad.getReportInfo();
        if (info != null && !TextUtils.isEmpty(info.getAppName())) {
            return info.getAppName();
        }
        return ad.getAppName();
    }

    public static String getDescription(AdConfig ad) {
        return ad == null ? "" : ad.getDesc();
    }

    /** The line shown beside an app's rating: the subtitle its facts carry. */
    public static String getCountText(AdItemInfo info) {
        return info == null ? "" : info.getSubTitle();
    }

    /** The ad's style, which picks the text a template's text view shows (1 to 4). */
    public static int getAdStyleType(Context context, AdConfig ad) {
        return ad == null ? 0 : ad.getAdStyle();
    }

    /** The colour behind an ad's card: none, so the card's own rounded ground shows. */
    public static int getBackgroundColor(AdConfig ad) {
        return android.graphics.Color.TRANSPARENT;
    }
}

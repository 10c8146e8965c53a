package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdEventInfo;
import com.vivo.ad.model.AdSlotConfig;

public class AdReportUtils {

    /** Reports that the ad's button shows, with its scene and the text it shows. */
    public static void bindButtonText(Context context, int scene, AdConfig ad, TextView button) {
        AdActionUtils.report("buttonShow", ad, null, scene, button == null ? "" : button.getText());
    }

    /** The label the ad's policy holds for a view's index (and level, when not -1), or null. */
    public static AdEventInfo getEventInfo(Context context, AdConfig ad, int index, int level) {
        AdConfig2 policy = ad == null ? null : ad.getPolicy();
        if (policy == null || policy.getLinkList() == null) {
            return null;
        }
        for (AdEventInfo info : policy.getLinkList()) {
            if (info.getIndex() == index && (level == -1 || info.getLevel() == level)) {
                return info;
            }
        }
        return null;
    }

    /** The tag the ad's policy holds for a view's index (one of its ids), or null. */
    public static AdSlotConfig getSlotConfig(Context context, AdConfig ad, int index, int level) {
        AdConfig2 policy = ad == null ? null : ad.getPolicy();
        if (policy == null || policy.getTagList() == null) {
            return null;
        }
        for (AdSlotConfig slot : policy.getTagList()) {
            if (slot.getIds() != null) {
                for (int id : slot.getIds()) {
                    if (id == index) {
                        return slot;
                    }
                }
            }
        }
        return null;
    }

    /** Reports that a card was built for the ad. */
    public static void registerCard(Context context, AdConfig ad) {
        AdActionUtils.report("cardShow", ad, null);
    }

    /** Reports a click on the ad's view, with its scene and the area clicked. */
    public static void trackClick(Context context, AdConfig ad, int scene, String clickArea) {
        AdActionUtils.report("viewClick", ad, null, scene, clickArea);
    }
}

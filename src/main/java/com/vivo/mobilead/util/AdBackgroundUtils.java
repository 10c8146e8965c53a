package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdLayoutParams;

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
}

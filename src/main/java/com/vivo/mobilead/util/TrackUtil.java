package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** Reports one tracked step of an ad (its name and value), as AdActionUtils does. */
public class TrackUtil {
    public static void track(AdConfig ad, String name, String value) {
        AdActionUtils.report("track", ad, null, name, value);
    }
}

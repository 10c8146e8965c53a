package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** Sends the track reports an ad's page asks for (ApiConfig.TrackType), as AdActionUtils reports its events. */
public class TrackReporter {

    public static void report(AdConfig ad, int trackType, String source, String name, String extra,
                              String clickUrl, String reason) {
        AdActionUtils.report("track", ad, source, trackType, name, extra, clickUrl, reason);
    }
}

package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/** Reports an ad's events to the report server, as AdActionUtils does. */
public class AdReportUtil {

    private static void report(String event, AdConfig ad, String source, Object... values) {
        AdActionUtils.report(event, ad, source, values);
    }

    public static void reportDislike(AdConfig ad, String reasonId, String source) {
        report("dislike", ad, source, reasonId);
    }

    public static void reportReasonClick(AdConfig ad, String reasonId, String source) {
        report("reasonClick", ad, source, reasonId);
    }

    public static void reportFeedbackClick(AdConfig ad, String source) {
        report("feedbackClick", ad, source);
    }
}

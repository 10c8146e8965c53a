package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Reports an ad's events. The report server's address is hidden in this build, so each report is
 * written to the log under the tag "AdReport".
 */
public class AdReportUtil {

    private static final String TAG = "AdReport";

    private static void report(String event, AdConfig ad, String source, Object... values) {
        StringBuilder sb = new StringBuilder(event).append(" src=").append(source);
        if (ad != null) {
            sb.append(" ad=").append(ad.getAdCode());
        }
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        VADLog.d(TAG, sb.toString());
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

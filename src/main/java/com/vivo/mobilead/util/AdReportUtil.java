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

    public static void reportPause(AdConfig ad, String deviceId) {
        report("downloadPause", ad, null, deviceId);
    }

    public static void reportResume(AdConfig ad, int reason, String deviceId) {
        report("downloadResume", ad, null, reason, deviceId);
    }

    public static void reportExposure(AdConfig ad, int reason, int sourceType, String deviceId) {
        report("downloadExposure", ad, null, reason, sourceType, deviceId);
    }

    public static void reportStatus(AdConfig ad, int clicked, int code, String deviceId) {
        report("downloadStatus", ad, null, clicked, code, deviceId);
    }

    public static void reportInstallStart(AdConfig ad) {
        report("installStart", ad, null);
    }

    public static void reportInstallState(AdConfig ad, int state) {
        report("installState", ad, null, state);
    }

    public static void reportInstallNotice(AdConfig ad, int installed) {
        report("installNotice", ad, null, installed);
    }
}

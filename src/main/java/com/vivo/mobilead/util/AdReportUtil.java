package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;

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

    public static void reportVideoError(AdConfig ad, int scene, String source, String requestId) {
        report("videoError", ad, source, scene, requestId);
    }

    public static void reportVideoStart(AdConfig ad, String source, String requestId, String renderType) {
        report("videoStart", ad, source, requestId, renderType);
    }

    public static void reportValidPlay(AdConfig ad, String source, String requestId, String renderType, long playTime,
                                       String videoUrl) {
        report("validPlay", ad, source, requestId, renderType, playTime, videoUrl);
    }

    public static void reportAdShow(AdConfig ad, String source, String requestId, String renderType, int scene,
                                    String widgetId, int showStage) {
        report("adShow", ad, source, requestId, renderType, scene, widgetId, showStage);
    }

    public static void reportImpressionStart(AdConfig ad, String source, String requestId, String renderType, int scene,
                                             String widgetId) {
        report("impressionStart", ad, source, requestId, renderType, scene, widgetId);
    }

    public static void reportImpression(AdConfig ad, String source, String requestId, String renderType, int scene,
                                        String widgetId, int status) {
        report("impression", ad, source, requestId, renderType, scene, widgetId, status);
    }

    public static void reportVideoComplete(AdConfig ad, int position, int duration, int scene, String source,
                                           String requestId) {
        report("videoComplete", ad, source, position, duration, scene, requestId);
    }

    public static void reportCloseClick(AdConfig ad, String source) {
        report("closeClick", ad, source);
    }

    public static void reportAdClose(AdConfig ad, String source, String requestId, int scene, int position, int reason) {
        report("adClose", ad, source, requestId, scene, position, reason);
    }

    public static void reportAdCloseDetail(AdConfig ad, String source, String requestId, int scene, int position,
                                           int reason, String closeSource, int status, String extra) {
        report("adClose", ad, source, requestId, scene, position, reason, closeSource, status, extra);
    }

    public static void reportWidgetValues(AdConfig ad, String source, double x, double y, double z) {
        report("widgetValues", ad, source, x, y, z);
    }

    public static void reportStatus(AdConfig ad, String status, String source, String extra) {
        report("status", ad, source, status, extra);
    }

    public static void reportClick(AdConfig ad, AdClickInfo clickInfo, String param,
                                   String renderType, String clickArea, int status, String widgetId) {
        report("click", ad, clickInfo.sourceAppend, clickInfo.requestId, clickInfo.clickResult, param, renderType,
                clickArea, status, widgetId);
    }

    public static void reportButtonClick(AdConfig ad, int button, AdClickInfo clickInfo,
                                         String renderType, boolean fromUser, String clickArea, int status) {
        report("buttonClick", ad, clickInfo.sourceAppend, button, clickInfo.requestId, clickInfo.clickResult,
                renderType, fromUser, clickArea, status);
    }

    public static void reportAdEvent(AdConfig ad, String data, String extra) {
        report("adEvent", ad, null, data, extra);
    }

    public static void reportDownloadStart(AdConfig ad, String posId, int clickArea) {
        report("downloadStart", ad, posId, clickArea);
    }

    public static void reportRedirect(AdConfig ad, int status, int code, String message, String posId, int x, int y,
                                      String reportUrl) {
        report("redirect", ad, posId, status, code, message, x, y, reportUrl);
    }

    public static void reportClick(AdConfig ad, int actionType, AdClickInfo clickInfo,
                                   String reportType, boolean fromWidget, String data) {
        report("click", ad, clickInfo.posId, actionType, clickInfo.clickResult, reportType, fromWidget, data);
    }

    public static void reportError(AdConfig ad, String reportKey, int scene, int code) {
        report("error", ad, reportKey, scene, code);
    }
}

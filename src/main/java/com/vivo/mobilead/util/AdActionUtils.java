package com.vivo.mobilead.util;

import android.net.Uri;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.net.ReportSender;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports what a person did with an ad's screens, and bidding results, to the report server
 * (ApiConfig.REPORT_URL).
 */
public class AdActionUtils {

    private static final String TAG = "AdAction";

    /** One event of an ad on a position, with its values in the order the caller gives them. */
    static void report(String event, AdConfig ad, String posId, Object... values) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        if (posId != null) {
            params.put("posId", posId);
        }
        for (int i = 0; i < values.length; i++) {
            params.put("value" + i, String.valueOf(values[i]));
        }
        VADLog.d(TAG, event + " " + params);
        sendReport(ad, null, params);
    }

    public static void reportShow(AdConfig ad, String posId) {
        report("dialogShow", ad, posId);
    }

    public static void reportDismiss(AdConfig ad, String posId) {
        report("dialogDismiss", ad, posId);
    }

    public static void reportPrivacyClick(AdConfig ad, String posId) {
        report("privacyClick", ad, posId);
    }

    public static void reportAction(AdConfig ad, String posId, int action, int scene) {
        report("action", ad, posId, action, scene);
    }

    public static void reportAction(AdConfig ad, boolean enabled, int action) {
        if (enabled) {
            report("action", ad, null, action);
        }
    }

    /** Reports a bidding ad's result (won or lost, at what price) to the ad server. */
    public static void reportBidding(AdConfig ad, boolean win, int price, int failType, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", "bidding");
        params.put("win", win ? "1" : "0");
        params.put("price", String.valueOf(price));
        params.put("failType", String.valueOf(failType));
        sendReport(ad, token, params);
    }

    /** Reports the details of a bidding ad's result: the winning price and the reason of a loss. */
    public static void reportBiddingDetail(AdConfig ad, boolean win, int price, int failType, int winPrice,
                                           String failMsg, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", "biddingDetail");
        params.put("win", win ? "1" : "0");
        params.put("price", String.valueOf(price));
        params.put("failType", String.valueOf(failType));
        params.put("winPrice", String.valueOf(winPrice));
        params.put("failMsg", failMsg == null ? "" : failMsg);
        sendReport(ad, token, params);
    }

    private static void sendReport(AdConfig ad, String token, Map<String, String> params) {
        if (ad != null && ad.getAdCode() != null) {
            params.put("adId", ad.getAdCode());
        }
        if (token != null) {
            params.put("token", token);
        }
        Uri.Builder builder = Uri.parse(ApiConfig.REPORT_URL).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String url = builder.build().toString();
        WorkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new ReportSender().send(url);
            }
        });
    }

    /** An event of an ad (AdModelType.ReportAction) with the media's source note. */
    public static void reportEvent(AdConfig ad, int action, String sourceAppend, String extra) {
        report("event", ad, null, action, sourceAppend, extra);
    }

    /** How an ad's video play ended (status 1 played to the end), with its times. */
    public static void reportVideoPlay(AdConfig ad, String source, int scene, String requestId, int status,
                                       long startTime, long endTime, long playDuration, String reason, String extra) {
        report("videoPlay", ad, null, source, scene, requestId, status, startTime, endTime, playDuration, reason, extra);
    }

    /** A request sent to another ad network. */
    public static void reportRequest(String traceId, String requestId, String posId, int count, int adType,
                                     int reqType, int source, int loadType, boolean bidding) {
        VADLog.d(TAG, "request trace=" + traceId + " req=" + requestId + " pos=" + posId + " source=" + source
                + " count=" + count + " type=" + adType + "/" + reqType + "/" + loadType + " bidding=" + bidding);
    }

    /** How a load through another ad network ended (status 1 loaded, 2 failed). */
    public static void reportLoadResult(String traceId, String requestId, String posId, String sourceId, int adType,
                                        int reqType, int status, int code, String msg, int source, boolean bidding) {
        VADLog.d(TAG, "loadResult trace=" + traceId + " req=" + requestId + " pos=" + posId + " sourceId=" + sourceId
                + " source=" + source + " type=" + adType + "/" + reqType + " status=" + status + " code=" + code
                + " msg=" + msg + " bidding=" + bidding);
    }

    /** An ad of another network was seen, showTime ms after its load began. */
    public static void reportExposure(String posId, String source, String sourceId, String requestId, String traceId,
                                      long showTime, int adType, boolean bidding) {
        VADLog.d(TAG, "exposure pos=" + posId + " source=" + source + " sourceId=" + sourceId + " req=" + requestId
                + " trace=" + traceId + " time=" + showTime + " type=" + adType + " bidding=" + bidding);
    }

    /** An ad of another network was clicked. */
    public static void reportClick(String posId, String source, String sourceId, String requestId, String traceId,
                                   int adType, boolean fromButton, boolean bidding) {
        VADLog.d(TAG, "click pos=" + posId + " source=" + source + " sourceId=" + sourceId + " req=" + requestId
                + " trace=" + traceId + " type=" + adType + " button=" + fromButton + " bidding=" + bidding);
    }

    /** A click on the app's disclosure row (developer, version, permissions, privacy). */
    public static void reportInfoClick(AdConfig ad, String posId) {
        report("infoClick", ad, posId);
    }

    /** Starts what reporting needs on each load: the reports kept while offline are sent. */
    public static void init() {
        com.vivo.mobilead.manager.ReportManager.getInstance().flushCachedReports();
    }

    /** A request to the vivo ad server. */
    public static void reportRequest(String reportKey, String requestId, String posId, String sourceAppend, int channelType,
                                     int adPosition, int reportState, int reportType, int requestType, int showType,
                                     int floorPrice, int source, boolean bidding) {
        report("request", null, posId, reportKey, requestId, sourceAppend, channelType, adPosition, reportState,
                reportType, requestType, showType, floorPrice, source, bidding);
    }

    /** A request to the vivo ad server that ended with an error. */
    public static void reportRequestError(com.vivo.ad.model.AdError error, String posId, String sourceAppend, String reportKey,
                                          int channelType, int reportState, int reportType, int requestType, int source,
                                          int adPosition, boolean bidding) {
        report("requestError", null, posId, error.getErrorCode(), error.getErrorMsg(), error.getRequestId(), sourceAppend,
                reportKey, channelType, reportState, reportType, requestType, source, adPosition, bidding);
    }

    /** The ads that a request got. */
    public static void reportAdList(List<AdConfig> ads, String reportKey, String sourceAppend, int channelType,
                                    int reportState, int reportType, int source, int adPosition, boolean bidding) {
        if (ads == null) {
            return;
        }
        for (AdConfig ad : ads) {
            report("adList", ad, null, reportKey, sourceAppend, channelType, reportState, reportType, source, adPosition, bidding);
        }
    }

    /** Whether an ad's materials were ready (status 1) or not (0) after its request. */
    public static void reportMaterialResult(String reportKey, AdConfig ad, String requestId, long requestTime, int status) {
        report("materialResult", ad, null, reportKey, requestId, System.currentTimeMillis() - requestTime, status);
    }

    /** A material download that failed. */
    public static void reportMaterialDownloadFail(String templateName, AdConfig ad, String settings, long startTime,
                                                  int status, String url, long size) {
        report("materialDownloadFail", ad, null, templateName, settings, System.currentTimeMillis() - startTime, status, url, size);
    }

    /** A preloaded resource of an ad (status 1 loaded, 0 failed). */
    public static void reportPreload(AdConfig ad, String reportKey, String sessionId, long size, long time, String msg, int status) {
        report("preload", ad, null, reportKey, sessionId, size, time, msg, status);
    }

    /** Whether an ad's template file was found (status 1) or why not (reason). */
    public static void reportTemplateLoad(String reportKey, AdConfig ad, int status, int reason, String msg) {
        report("templateLoad", ad, null, reportKey, status, reason, msg);
    }

    /** Whether an ad's template was drawn (status 1) or why not (reason). */
    public static void reportTemplateRender(String reportKey, AdConfig ad, int status, int reason, String msg) {
        report("templateRender", ad, null, reportKey, status, reason, msg);
    }

    /** How long an ad's video played before it ended or failed, with its times as the caller gives them. */
    public static void reportVideoPlayDuration(AdConfig ad, int action, String sourceAppend, int scene, String... values) {
        report("videoPlayDuration", ad, null, action, sourceAppend, scene, java.util.Arrays.toString(values));
    }

    /** The ad's close button was clicked. */
    public static void reportClose(AdConfig ad, String sourceAppend, String reportKey, int x, int y, int scene) {
        report("close", ad, null, sourceAppend, reportKey, x, y, scene);
    }

    /** A click on the ad, with the touch points and what the click did. */
    public static void reportClick(AdConfig ad, AdClickInfo info) {
        report("adClick", ad, null, info.sourceAppend, info.reportKey, info.downX, info.downY, info.upX, info.upY,
                info.clickArea, info.realClickAction, info.clickSource, info.requestType);
    }

    /** The click event of the ad for its click monitors. */
    public static void reportClickEvent(AdConfig ad, AdClickInfo info) {
        report("clickEvent", ad, null, info.sourceAppend, info.realClickAction);
    }

    /** The click to the ad's third-party monitors, with the touch points and the bid price. */
    public static void reportClickMonitor(AdConfig ad, int action, float downX, float downY, float upX, float upY,
                                          com.vivo.ad.model.AdBidPrice price, int x1, int y1, int x2, int y2,
                                          String sourceAppend, String extra, Object extraData) {
        report("clickMonitor", ad, null, action, downX, downY, upX, upY, price, x1, y1, x2, y2, sourceAppend, extra, extraData);
    }

    /** The ad's view is about to show, at its place on screen. */
    public static void reportPreShow(AdClickInfo info, AdConfig ad, int x1, int y1, int x2, int y2,
                                     String reportKey, String sourceAppend, int scene) {
        report("preShow", ad, null, x1, y1, x2, y2, reportKey, sourceAppend, scene, info == null ? null : info.getExtraData());
    }

    /** The ad's view showed, at its place on screen. */
    public static void reportShow(AdClickInfo info, AdConfig ad, int x1, int y1, int x2, int y2,
                                  String reportKey, String sourceAppend, int scene) {
        report("show", ad, null, x1, y1, x2, y2, reportKey, sourceAppend, scene, info == null ? null : info.getExtraData());
    }

    /** The show to the ad's third-party monitors. */
    public static void reportShowMonitor(AdConfig ad, int action, int downX, int downY, int upX, int upY,
                                         int x1, int y1, int x2, int y2, String sourceAppend, String extra, Object extraData) {
        report("showMonitor", ad, null, action, downX, downY, upX, upY, x1, y1, x2, y2, sourceAppend, extra, extraData);
    }

    /** The show event of the ad, with its code. */
    public static void reportShowEvent(AdConfig ad, AdClickInfo info, int code) {
        report("showEvent", ad, null, code);
    }
}

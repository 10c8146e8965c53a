package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ClickExtraInfo;

/** Sends an ad's monitor reports (AdModelType.ReportAction: shown, clicked, video started or done), as AdActionUtils reports its events. */
public class EventMonitor {

    public static void report(AdConfig ad, int eventType, String source, String extra) {
        AdActionUtils.report("monitor", ad, source, eventType, extra);
    }

    /** The event with the ad view's screen bounds. */
    public static void reportWithBounds(AdConfig ad, int eventType, int left, int top, int right, int bottom,
                                        String source, String extra) {
        AdActionUtils.report("monitor", ad, source, eventType, left, top, right, bottom, extra);
    }

    /** A click with its screen and view points, the ends of a slide, and its extra facts. */
    public static void reportClick(AdConfig ad, int eventType, float rawX, float rawY, float x, float y,
                                   int downX, int downY, int upX, int upY, ClickExtraInfo extraInfo, String source,
                                   String reportData, String extra) {
        AdActionUtils.report("monitor", ad, source, eventType, rawX, rawY, x, y, downX, downY, upX, upY, extraInfo,
                reportData, extra);
    }
}

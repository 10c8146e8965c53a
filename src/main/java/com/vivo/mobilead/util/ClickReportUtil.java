package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

import java.util.Map;

/** Reports a click with its event type and touch points (-999 where the page gave none), as AdActionUtils does. */
public class ClickReportUtil {
    public static void reportClick(AdConfig ad, int eventType, int downX, int downY, int upX, int upY,
                                   int downRawX, int downRawY, int upRawX, int upRawY, String posId,
                                   Map<String, String> extraParams, String extra) {
        AdActionUtils.report("click", ad, posId, eventType, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY,
                extraParams, extra);
    }
}

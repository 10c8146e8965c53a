package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Reports an ad's shows and clicks to its monitor. The monitor's address is hidden in this build,
 * so each report is written to the log under the tag "AdMonitor".
 */
public class ReportUtils {
    private static final String TAG = "AdMonitor";

    public static void reportShow(AdConfig ad) {
        if (ad != null) {
            VADLog.d(TAG, "show ad=" + ad.getAdCode());
        }
    }

    public static void reportClick(AdConfig ad) {
        if (ad != null) {
            VADLog.d(TAG, "click ad=" + ad.getAdCode());
        }
    }
}

package app.ads.util;

import app.ads.sdk.core.internal.report.AdEventListener;
import app.ads.sdk.core.internal.report.AdEventTarget;
import app.ads.sdk.core.internal.report.AdReporter;

public class AdEventReporter {
    public static void reportEventInit(AdEventTarget adInfo,int eventId) {
         AdReporter.report(1403000, adInfo,eventId);
    }


    public static void reportEventStart(AdEventTarget adEventTarget, int eventId) {
         AdReporter.report(1403001, adEventTarget,eventId);
    }

    public static void reportEventResume(AdEventTarget adEventTarget, int eventId) {
         AdReporter.report(1403003, adEventTarget,eventId);
    }

    public static void reportEventPause(AdEventTarget adEventTarget, int eventId) {
         AdReporter.report(1403004, adEventTarget,eventId);
    }

    public static void reportEventClose(AdEventTarget adEventTarget, int eventId) {
         AdReporter.report(1403016, adEventTarget,eventId);
    }

    public static void reportEventEnd(AdEventTarget adEventTarget, int eventId) {
         AdReporter.report(1403015, adEventTarget,eventId);
    }

    public static void reportEventWithResult(AdEventTarget adEventTarget, int extraData,int eventId, AdEventListener listener) {
         AdReporter.reportWithListener(1403002, adEventTarget,extraData,eventId, listener);
    }
    
    public static void reportEventWithDetails(AdEventTarget adEventTarget, int extraData, int eventId,AdEventListener listener) {
         AdReporter.reportWithListener(1403005, adEventTarget,extraData,eventId, listener);
    }


}

/*
 * Thin static wrappers that report an ad lifecycle stage to EventSender.report, each with its own
 * fixed numeric event code. Six pass only the AdInfo and eventId. reportEventWithResult and
 * reportEventWithDetails also pass an extra int and an EventListener2 through the five-argument
 * overload.
 */
package app.ads.util;

import app.ad.report.AdInfo;
import app.ad.report.EventListener2;
import app.ad.report.EventSender;

public class AdEventReporter {
    public static void reportEventInit(AdInfo adInfo,int eventId) {
         EventSender.report(1403000, adInfo,eventId);
    }


    public static void reportEventStart(AdInfo adEventTarget, int eventId) {
         EventSender.report(1403001, adEventTarget,eventId);
    }

    public static void reportEventResume(AdInfo adEventTarget, int eventId) {
         EventSender.report(1403003, adEventTarget,eventId);
    }

    public static void reportEventPause(AdInfo adEventTarget, int eventId) {
         EventSender.report(1403004, adEventTarget,eventId);
    }

    public static void reportEventClose(AdInfo adEventTarget, int eventId) {
         EventSender.report(1403016, adEventTarget,eventId);
    }

    /**
     * Codes do not follow method order: end uses 1403015 and close uses 1403016, so keep each code
     * tied to its method when editing.
     */
    public static void reportEventEnd(AdInfo adEventTarget, int eventId) {
         EventSender.report(1403015, adEventTarget,eventId);
    }

    public static void reportEventWithResult(AdInfo adEventTarget, int extraData,int eventId, EventListener2 listener) {
         EventSender.report(1403002, adEventTarget,extraData,eventId, listener);
    }
    
    public static void reportEventWithDetails(AdInfo adEventTarget, int extraData, int eventId,EventListener2 listener) {
         EventSender.report(1403005, adEventTarget,extraData,eventId, listener);
    }


}

/*
 * Each method builds an EventRecord with an event-type code, the ad info and a time value, then
 * hands it to EventSender. The named methods only fix the type code, and reportSizedEvent also
 * sets a size.
 */
package app.ad.util;

import app.ad.report.AdInfo;
import app.ad.report.EventRecord;
import app.ad.report.EventSender;

public class ReportHelper {
    public static void reportShow(AdInfo adInfo, long tm) {
        reportEvent(2300003, adInfo, tm);
    }

    public static void reportEnd(AdInfo adInfo, long tm) {
        reportEvent(2300004, adInfo, tm);
    }

    public static void reportClick(AdInfo adInfo, long tm) {
        reportEvent(2300006, adInfo, tm);
    }

    public static void reportImpression(AdInfo adInfo, long tm) {
        reportEvent(2300002, adInfo, tm);
    }

    public static void reportSizedEvent(AdInfo adInfo, long size, long time) {
        EventRecord ev = new EventRecord(2300005);
        ev.setAdInfo(adInfo);
        // The size is narrowed to int, so a value such as 2^31 wraps to -2147483648.
        ev.setSize((int) size);
        ev.setTime(time);
        EventSender.report(ev);
    }

    public static void reportEvent(int evtType, AdInfo adInfo, long time) {
        EventRecord ev = new EventRecord(evtType);
        ev.setAdInfo(adInfo);
        ev.setTime(time);
        EventSender.report(ev);
    }
}

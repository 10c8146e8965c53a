/*
 * Builds a StatRequest for a numeric event type, sets its target and timestamp, and hands it to
 * AdReporter.send. The numbered helpers only fix the event type. The counted variant also sets a
 * count on a fixed event type.
 */
package app.ads.util;

import app.ads.sdk.core.lib.report.AdEventTarget;
import app.ads.sdk.core.lib.report.AdReporter;
import app.ads.sdk.core.lib.report.StatRequest;

/**
 * 事件上报帮助类。
 */
public class EventReports {

    public static void reportEventType2(AdEventTarget target, long timestamp) {
        reportEvent(2300002, target, timestamp);
    }

    public static void reportEventType3(AdEventTarget target, long timestamp) {
        reportEvent(2300003, target, timestamp);
    }

    public static void reportEventType4(AdEventTarget target, long timestamp) {
        reportEvent(2300004, target, timestamp);
    }

    public static void reportEventType6(AdEventTarget target, long timestamp) {
        reportEvent(2300006, target, timestamp);
    }

    /**
     * 上报带次数的 2300005 事件。
     *
     * @param mkt       次数，按 int 上报
     * @param timestamp 时间戳
     */
    public static void reportEventWithCount(AdEventTarget target, long mkt, long timestamp) {
        StatRequest request = new StatRequest(2300005);
        request.setTarget(target);
        // The long count is narrowed to int, which keeps only the low 32 bits, so 4294967301 (2^32
        // + 5) is reported as 5 rather than failing.
        request.setCount((int) mkt);
        request.setTimestamp(timestamp);
        AdReporter.send(request);
    }

    public static void reportEvent(int eventType, AdEventTarget target, long timestamp) {
        // This is the shared path for the fixed-type helpers, and no count is set on the request
        // here.
        StatRequest request = new StatRequest(eventType);
        request.setTarget(target);
        request.setTimestamp(timestamp);
        AdReporter.send(request);
    }
}

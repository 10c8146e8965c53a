/*
 * Sends a tagged event with an integer value to EventSender; logEvent sends a value of 0.
 */
package app.ad.util;

import app.ad.report.EventSender;

public class EventLogger {
    public static void logEventWithValue(int tagId, int value) {
        EventSender.report(tagId, null, value);
    }

    public static void logEvent(int tagId) {
        logEventWithValue(tagId, 0);
    }
}

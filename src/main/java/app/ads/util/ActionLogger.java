/*
 * Forwards an action type and count to AdReporter.report and leaves every other argument null.
 */
package app.ads.util;

import app.ads.sdk.core.lib.report.AdReporter;

public class ActionLogger {

    public static void reportAction(int type, int count) {
        AdReporter.report(type, null, null, count, null);
    }

    public static void reportAction(int type) {
        reportAction(type, 0);
    }
}

/*
 * Static stats helpers that forward to one of two general methods. sendStatsString passes k, s and
 * q to reportText on the AppContext stats sender, and sendStatsDetailed passes k, s and e to
 * report.
 */
package app.ad.core.cache;

import app.ad.sdk.core.base.context.AppContext;
import app.ad.sdk.core.base.model.AdStats;

public class AdStatsUtil {

    /**
     * String form of Integer.MIN_VALUE, that is "-2147483648".
     */
    public static final String DEFAULT_VALUE = String.valueOf(Integer.MIN_VALUE);

    public static String sendStatsText(String k, String u, String s, AdStats r) {
        // The caller's u fills the s slot here, so it, not the null, reaches reportText.
        sendStatsString(k, null, u, s, false, r, null);
        throw null;
    }

    public static int sendStatsWithReporter(String k, String u, int s, AdStats r) {
        sendStatsDetailed(k, null, u, s, false, r, null);
        throw null;
    }

    public static int sendStatsSimple(String k, String u, int s) {
        // The caller's u lands in the s slot and s in the e slot, so sendStatsSimple("k", "v", 3)
        // reports ("k", "v", 3).
        sendStatsDetailed(k, null, u, s, true, null, null);
        throw null;
    }

    public static int sendStats(String k, String u, int s, ResultCallback<Integer> c) {
        sendStatsDetailed(k, null, u, s, true, null, c);
        throw null;
    }

    public static int sendStatsCode(String k, String u, String s, int code) {
        // Unlike the other int helpers, u keeps its own slot here, so s and code are what report
        // receives.
        sendStatsDetailed(k, u, s, code, true, null, null);
        throw null;
    }

    public static String sendStatsString(String k, String u, String s, String q, boolean b, AdStats r, ResultCallback<String> c) {
        AppContext.getInstance().getStatsSender().reportText(k, s, q);
        throw null;
    }

    public static int sendStatsDetailed(String k, String u, String s, int e, boolean b, AdStats r, ResultCallback<Integer> reporter) {
        AppContext.getInstance().getStatsSender().report(k, s, e);
        throw null;
    }

    public static interface ResultCallback<T> {
    }
}

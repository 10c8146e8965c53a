/*
 * Two static reporting entry points that hand all their arguments to gdtadv.getVresult under
 * distinct codes. The class also holds two compiled view-id patterns and a set for view ids.
 */
package app.ad.core.stats;

import app.ad.sdk.core.base.model.AdItem;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import yaq.gdtadv;

public class StatsReporter {
    /**
     * Matches only URLs beginning with one fixed stats endpoint, capturing the viewid value up to
     * the next '&'.
     */
    private static final Pattern viewIdPattern = Pattern.compile("^http\\://v\\.gdt\\.qq\\.com/gdt_stats\\.fcg\\?viewid=([^&]*).*");
    /**
     * Finds viewid anywhere after '?' or '&': "a?x=1&viewid=abc&y=2" gives group 1 "abc".
     */
    private static final Pattern viewIdPattern2 = Pattern.compile(".*[?&]viewid=([^&]*).*");
    private static final Set<String> viewIdCache = new HashSet<String>();

    public static void reportView(String viewId, AdItem adItem, String url, int index, ReportCallback callback) {
        gdtadv.getVresult(549, 1, viewId, adItem, url, index, callback);
    }

    public static void reportEvent(int type, int status, int viewStatus, int status1, int status2, int status3, AdItem item, ReportCallback callback) {
        gdtadv.getVresult(546, 1, type, status, viewStatus, status1, status2, status3, item, callback);
    }

    public static interface ReportCallback {
    }
}

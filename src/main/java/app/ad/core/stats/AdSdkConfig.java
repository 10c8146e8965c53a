/*
 * Static config accessors and an event sender, each delegating to gdtadv with its own fixed code.
 */
package app.ad.core.stats;

import app.ad.context.AppContext;
import app.ad.sdk.core.base.spec.ValueObserver;

import yaq.gdtadv;

public class AdSdkConfig {
    private static final int DEFAULT_VERSION = 1;

    static {
        // Runs once when the class loads, together with the recorder call below, before any
        // accessor is used.
        getVersion();
        AppContext.getInstance().getStatsRecorder().record("laibg", null, DEFAULT_VERSION);
    }

    public static interface SendListener {
    }

    public static int getVersion() {
        return gdtadv.getIresult(520, 1);
    }

    public static String getAppId() {
        // The cast throws ClassCastException if the delegate returns a non-String.
        return (String) gdtadv.getobjresult(519, 1);
    }

    public static String getAppKey() {
        return (String) gdtadv.getobjresult(518, 1);
    }

    public static void sendEvent(ValueObserver data, AdRequest adRequest, SendListener listener) {
        gdtadv.getVresult(504, 1, data, adRequest, listener);
    }

}

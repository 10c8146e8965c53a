package app.ads.sdk.core.lib.net.config;

import app.ads.util.Logger;

/** Notes network stats in the log. */
public class StatCounter {
    public static void report(int type, long value, String extra) {
        Logger.logMessage("net stat " + type + ": " + value + (extra != null ? " " + extra : ""));
    }
}

package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Reports how the client loaded and how plugin updates went, in the log.
 */
public final class StabilityReporter {
    private static final String TAG = "StabilityReporter";

    private StabilityReporter() {
    }

    /** Timings of one init. */
    public static class StabilityRecord {
        public long loadDuration;
        public long initDuration;
        public long totalDuration;

        @Override
        public String toString() {
            return "load=" + loadDuration + "ms init=" + initDuration + "ms total=" + totalDuration + "ms";
        }
    }

    public static void report(Context context, int result, StabilityRecord record) {
        LOG.i(TAG, "client loaded, result " + result + ", " + record);
    }

    public static void report(Context context, int result, String pluginName, int type) {
        LOG.i(TAG, "plugin " + pluginName + " client, result " + result + ", type " + type);
    }

    public static void recordVersion(Context context, String version) {
        LOG.i(TAG, "plugin version " + version);
    }

    public static void reportResult(Context context, int result, int code, String version) {
        LOG.i(TAG, "plugin update " + version + ": result " + result + ", code " + code);
    }
}

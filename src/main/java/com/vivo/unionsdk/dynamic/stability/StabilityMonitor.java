package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Records the errors and crashes that the SDK catches, in the log.
 */
public class StabilityMonitor {
    private static final String TAG = "StabilityMonitor";
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();
    private boolean started;

    private StabilityMonitor() {
    }

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        started = true;
    }

    public void record(Throwable t, boolean fatal) {
        LOG.e(TAG, (fatal ? "fatal: " : "error: ") + t + (started ? "" : " (before start)"), t);
    }

    public void recordError(Throwable t, boolean fatal) {
        record(t, fatal);
    }

    public void report(Throwable t, boolean fatal) {
        record(t, fatal);
    }

    public void reportException(Throwable t, boolean fatal) {
        record(t, fatal);
    }

    public void reportCrash(Throwable t, boolean fatal) {
        record(t, fatal);
    }
}

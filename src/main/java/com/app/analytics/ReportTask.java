package com.app.analytics;

import android.support.util.PFm5Lgp2X8;

/**
 * A Runnable that carries a bridge, a name and a value; its run body is native, so what it does
 * with them is not visible in Java.
 */
public class ReportTask implements Runnable {
    public final AnalyticsBridge bridge;
    public final String name;
    public final String value;

    static {
        PFm5Lgp2X8.classes3Init0(399);
    }

    public ReportTask(AnalyticsBridge bridge, String name, String value) {
        this.bridge = bridge;
        this.name = name;
        this.value = value;
    }

    @Override
    public native void run();
}

/*
 * Mutable counters for one tracked key: first and last times, a count, a total count and an
 * ignored count. All are public longs that start at zero, with native methods to update and test
 * them and one that returns a String.
 */
package sdk.analytics.core;

import android.support.util.PFm5Lgp2X8;

public class FrequencyRecord {
    public long firstTime;
    public long lastTime;
    public long count;
    public long totalCount;
    public long ignoredCount;

    static {
        PFm5Lgp2X8.classes3Init0(473);
    }

    public native void O0OO0o();

    public native void OOOOooO0();

    public native void o0Ooooo();

    public native void oO0O0O0();

    public native void oo0O0O();

    public native boolean O0O0o0OO();

    public native boolean OOoo0o0();

    public final native String OOooO0oo();
}

package com.vivo.mobilead.metrics;

import android.content.Context;

/** The ids the phone's id provider holds, read through MetricsReporter; null where the provider is off. */
public class DeviceInfo {
    public static String getOaid(Context context) {
        MetricsReporter reporter = MetricsReporter.getInstanceIfEnabled(context);
        return reporter == null ? null : reporter.fetchSecondaryId();
    }

    public static String getVaid(Context context) {
        return MetricsReporter.getInstanceIfEnabled(context) == null ? null : MetricsReporter.getTertiaryId();
    }

    public static String getSystemVersion(Context context) {
        return MetricsReporter.getInstanceIfEnabled(context) == null ? null : MetricsReporter.getDbHelper().queryString(3, null);
    }
}

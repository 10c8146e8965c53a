package com.vivo.mobilead.util;

import android.content.Context;

/** The host app's package name and version. */
public class AppInfoProvider {
    private final Context context;

    private AppInfoProvider(Context context) {
        this.context = context;
    }

    public static AppInfoProvider getInstance(Context context) {
        return new AppInfoProvider(context);
    }

    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

package com.vivo.mobilead.util;

import android.os.Build;

/** The phone's system facts that reports carry. */
public class SystemInfoHelper {
    private static final SystemInfoHelper INSTANCE = new SystemInfoHelper();

    public static SystemInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getBuildId() {
        return Build.ID;
    }

    public String getSystemName() {
        return Build.DISPLAY;
    }
}

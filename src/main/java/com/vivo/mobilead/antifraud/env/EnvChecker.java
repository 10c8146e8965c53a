package com.vivo.mobilead.antifraud.env;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Whether the device facts can be collected yet: the collectors read through the application context. */
public final class EnvChecker {
    private EnvChecker() {
    }

    public static boolean isReady() {
        return AppContextHolder.context != null;
    }
}

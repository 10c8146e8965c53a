package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/** The application context the anti-fraud collectors read from, and the device id the id server answered. */
public final class AppContextHolder {
    public static Context context;
    public static String serverId;

    private AppContextHolder() {
    }
}

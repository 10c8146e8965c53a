package com.vivo.mobilead.antifraud.config.store;

import android.content.Context;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Keeps the body of a device-id request that failed for good, by its URL, to be sent again later. */
public final class FailedRequestStore {
    private static final FailedRequestStore INSTANCE = new FailedRequestStore();
    private static final String PREFS_NAME = "antifraud_failed_requests";

    private FailedRequestStore() {
    }

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public void save(String body, String url) {
        Context context = AppContextHolder.context;
        if (context == null || url == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(url, body).apply();
    }
}

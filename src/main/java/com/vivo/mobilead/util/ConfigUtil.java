package com.vivo.mobilead.util;

import android.content.Context;

import java.util.Map;

/** Keeps the texts that the last ad policy handed out (title and subtitle) and their extra values. */
public class ConfigUtil {
    private static volatile String title;
    private static volatile String subtitle;
    private static volatile Map<String, String> extras;

    public static void apply(Context context, String newTitle, String newSubtitle, Map<String, String> newExtras) {
        title = newTitle;
        subtitle = newSubtitle;
        extras = newExtras;
    }

    private static final ConfigUtil INSTANCE = new ConfigUtil();
    private volatile boolean externalCacheEnabled;

    public static ConfigUtil getInstance() {
        return INSTANCE;
    }

    /** Whether the server's config lets the video cache use external storage; off until it says so. */
    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}

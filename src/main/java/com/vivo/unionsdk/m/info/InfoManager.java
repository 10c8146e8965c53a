package com.vivo.unionsdk.m.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

/**
 * Keeps the installed SDK plugin's UpdateInfo (as UpdateInfo.toJson writes it) across starts.
 */
public class InfoManager {
    private static final String PREFS = "union_plugin_info";
    private static final String KEY_INFO = "info";
    private static InfoManager instance;
    private final SharedPreferences prefs;
    private UpdateInfo info;

    private InfoManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_INFO, null);
        info = json == null ? null : UpdateInfo.fromJson(json);
    }

    public static synchronized InfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new InfoManager(context);
        }
        return instance;
    }

    /** The installed plugin, or null. */
    public synchronized UpdateInfo getInfo() {
        return info;
    }

    /** The installed plugin when its file is still there, or null. */
    public synchronized UpdateInfo getUpdateInfo() {
        if (info == null || info.type == null || !new File(info.type).exists()) {
            return null;
        }
        return info;
    }

    public synchronized void save(UpdateInfo update) {
        info = update;
        prefs.edit().putString(KEY_INFO, UpdateInfo.toJson(update)).apply();
    }

    /** An offered plugin whose digest is the installed one's is skipped. */
    public synchronized boolean isSkipped(String digest) {
        return info != null && !TextUtils.isEmpty(digest) && digest.equals(info.packageName);
    }
}

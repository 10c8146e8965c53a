package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in account's id and the game's screen size, kept across starts.
 */
public class SettingsStore {
    private static final String PREFS = "union_sdk_settings";
    private static volatile SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    public String getUuid() {
        return prefs.getString("uuid", "");
    }

    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    /** The account id, the same value that setUuid keeps. */
    public String getUserId() {
        return getUuid();
    }

    public void setScreenSize(int width, int height) {
        prefs.edit().putInt("screen_w", width).putInt("screen_h", height).apply();
    }

    public int[] getScreenSize() {
        return new int[]{prefs.getInt("screen_w", 0), prefs.getInt("screen_h", 0)};
    }
}

package app.nativebridge2;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.AppContextHolder;

/** Flags kept across starts, in a preferences file of their own. */
public class MmkvStore {

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}

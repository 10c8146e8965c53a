package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps each account's web cookies, and the last account, in the app's private preferences.
 */
public final class CookieEncryptUtil {
    private static final String PREFS = "union_cookies";
    private static final String LAST_ACCOUNT = "last_account";

    private CookieEncryptUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean encrypt(Context context, String account, String cookie) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        return prefs(context).edit().putString("c_" + account, cookie).commit();
    }

    public static String decrypt(Context context, String account) {
        return prefs(context).getString("c_" + account, "");
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(LAST_ACCOUNT, "");
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(LAST_ACCOUNT, account).apply();
    }
}

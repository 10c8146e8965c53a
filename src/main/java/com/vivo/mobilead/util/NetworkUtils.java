package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network state: 0 none, 1 Wi-Fi, 2 mobile or other. */
public class NetworkUtils {
    private static ConnectivityManager connectivityManager;

    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Drops the cached system service once the app's last activity is gone. */
    public static void release() {
        connectivityManager = null;
    }

    /** True when the phone has no network to send on. */
    public static boolean isBlocked(Context context) {
        return context != null && getNetworkType(context) == 0;
    }
}

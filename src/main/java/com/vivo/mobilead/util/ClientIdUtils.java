package com.vivo.mobilead.util;

import android.content.Context;
import android.provider.Settings;

import com.vivo.mobilead.manager.GalbeTecHelper;

/** The id of this phone as a client of the ad server (its Android id). */
public class ClientIdUtils {

    public static String getClientId() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

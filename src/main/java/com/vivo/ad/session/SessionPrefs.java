/*
 * Lazily opens one private-mode (0) preferences file and caches it for the process. Double-checked
 * locking on a volatile field means only the first caller's context is used.
 */
package com.vivo.ad.session;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

public class SessionPrefs {
    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences obtainPreferences(Context context) {
        if (instance == null) {
            synchronized (SessionPrefs.class) {
                if (instance == null) {
                    instance = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 156), 0);
                }
            }
        }
        return instance;
    }
}

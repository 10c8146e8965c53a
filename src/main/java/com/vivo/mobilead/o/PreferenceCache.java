/*
 * Lazily creates one shared holder of SharedPreferences, opened in private mode from the helper's
 * context, using double-checked locking on a volatile instance. If the context is null at first
 * use, mPrefs stays null for good, because the instance is never rebuilt. refresh only copies the
 * field into a local.
 */
package com.vivo.mobilead.o;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

import app.crypto.codec.StringDecoder;

public class PreferenceCache {

    private SharedPreferences mPrefs;
    private static volatile PreferenceCache instance;

    private PreferenceCache() {
        if (GalbeTecHelper.from().getContext() != null) {
            this.mPrefs = GalbeTecHelper.from().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 86),
                    Context.MODE_PRIVATE);
        }
    }

    public static PreferenceCache getInstance() {
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache();
                }
            }
        }
        return instance;
    }


    public void refresh() {
        SharedPreferences prefs = mPrefs;
    }


}

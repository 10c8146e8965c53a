/*
 * Lazily created singleton that holds one private SharedPreferences file, opened from the context
 * supplied by GalbeTecHelper.
 */
package com.vivo.mobilead.prefs;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

public class PrefsManager {
    private SharedPreferences prefs;
    private volatile static PrefsManager instance;

    private PrefsManager() {
        // With no context yet, prefs stays null, and getPreferences returns null for the whole
        // life of the singleton.
        if (GalbeTecHelper.from().getContext() != null) {
            prefs = GalbeTecHelper.from().getContext().getSharedPreferences(XorDecoder.decode(new byte[]{}, 72), Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public void reload() {
        if (prefs != null) {
        }
    }
}

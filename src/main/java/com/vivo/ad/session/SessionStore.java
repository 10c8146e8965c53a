/*
 * Wraps a SharedPreferences instance to read and write the session id, its start timestamp in
 * milliseconds, and two limits in seconds, each under a decoded key. When no preferences are
 * passed, the process-wide instance from SessionPrefs is used. Every write goes through apply, so
 * it is committed asynchronously.
 */
package com.vivo.ad.session;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class SessionStore {
    @NonNull
    private SharedPreferences preferences;

    private SessionStore(@NonNull SharedPreferences sp) {
        this.preferences = sp;
    }

    /**
     * A null sp falls back to the cached shared file, and only then is the context used.
     */
    public static SessionStore create(Context context, @Nullable SharedPreferences sp) {
        if (sp == null) {
            sp = SessionPrefs.obtainPreferences(context);
        }
        return new SessionStore(sp);
    }

    private SharedPreferences getPreferences() {
        return this.preferences;
    }

    public long getRefreshInterval() {
        // Defaults to 14400 seconds (4 hours) when nothing is stored.
        return getPreferences().getLong(StringDecryptor.decryptString(new byte[]{}, 106), 14400L);
    }

    @Nullable
    public String getSessionId() {
        return getPreferences().getString(XorDecoder.decode(new byte[]{}, 8), null);
    }

    public long getTimestamp() {
        // 0 when absent, so the elapsed time computed from it is large.
        return getPreferences().getLong(StringDecryptor.decryptString(new byte[]{}, 145), 0L);
    }

    public void updateTimes(long refreshInterval, long maxAge) {
        // Non-positive values, including the -1 that SessionSyncer uses for missing fields, leave
        // that setting unchanged. When neither value is positive, no editor is opened.
        if (refreshInterval > 0 || maxAge > 0) {
            SharedPreferences.Editor edit = getPreferences().edit();
            if (refreshInterval > 0) {
                edit.putLong(StringDecryptor.decryptString(new byte[]{}, 19), refreshInterval);
            }
            if (maxAge > 0) {
                edit.putLong(StringDecryptor.decryptString(new byte[]{}, 176), maxAge);
            }
            edit.apply();
        }
    }

    public void setTimestamp(long timestamp) {
        getPreferences().edit().putLong(XorDecoder.decode(new byte[]{}, 84), timestamp).apply();
    }

    public long getMaxAge() {
        // Defaults to 28800 seconds (8 hours) when nothing is stored.
        return getPreferences().getLong(XorDecoder.decode(new byte[]{}, 249), 28800L);
    }

    public void saveSession(String sessionId, long timestamp) {
        // Id and timestamp go through one editor, so they are applied together.
        getPreferences().edit().putString(XorDecoder.decode(new byte[]{}, 36), sessionId).putLong(StringDecryptor.decryptString(new byte[]{}, 104), timestamp).apply();
    }
}

/*
 * Keeps the anti-cheat state (check interval, mode, token, session key, uuid and last check time)
 * in one lazily created singleton. Each field is a cache in front of a shared-preferences file
 * opened in the constructor. Getters return the cached field when it holds a real value and
 * otherwise read storage with a default. Setters update the field first and write through only
 * when storage exists. `startAntiCheatIfDue` compares the last time with the interval before
 * creating an `AntiCheatClient`, whose callback writes its results back through these setters.
 */
package com.vivo.mobilead.anticheat;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.manager.GalbeTecHelper;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdStatePrefs extends BaseSharePreference {

    /**
     * Volatile so that the double-checked locking in `getInstance` never publishes a half-built
     * object to another thread.
     */
    private static volatile AdStatePrefs instance = null;

    private long intervalSeconds;
    private int mode;
    private String token;
    private String sessionKey;
    private String uuid;
    private long lastTime;

    private AdStatePrefs() {
        // Default interval is 300 seconds, i.e. five minutes between checks.
        intervalSeconds = 5 * 60L;
        // -1 marks the mode as not yet read, which `getMode` relies on.
        mode = -1;
        Context context = GalbeTecHelper.from().getContext();
        // Without a context no file is opened; every accessor checks `getSharedPreferences()` for
        // null and then works from memory only.
        if (context != null) {
            init(context, StringDecoder.decode(new byte[]{}, 229), true);
        }
    }

    public static AdStatePrefs getInstance() {
        if (instance == null) {
            synchronized (AdStatePrefs.class) {
                if (instance == null) {
                    instance = new AdStatePrefs();
                }
            }
        }
        return instance;
    }

    private long getIntervalSeconds() {
        // Only a positive value counts as cached; zero or less falls through to storage.
        if (intervalSeconds > 0) return intervalSeconds;
        if (getSharedPreferences() == null) return 0;
        intervalSeconds = getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 10), 0);
        return intervalSeconds;
    }

    public void startAntiCheatIfDue() {
        if (isIntervalElapsed()) {
            // A new client is built on every call, so its `bound` guard only stops repeat binds on
            // that one client.
            new AntiCheatClient(GalbeTecHelper.from().getContext()).bindService();
        }
    }

    public void startAntiCheat() {
        new AntiCheatClient(GalbeTecHelper.from().getContext()).bindService();
    }

    public boolean isIntervalElapsed() {
        // Interval is in seconds and timestamps in milliseconds, hence the factor 1000: with a
        // last time of 1,000,000 ms and 300 s, the check is due from 1,300,000 ms on.
        return System.currentTimeMillis() - getLastTime() >= getIntervalSeconds() * 1000L;
    }

    public void recordTime() {
        // The memory value is set even without storage, so throttling still works for this
        // process.
        lastTime = System.currentTimeMillis();
        if (getSharedPreferences() == null) return;
        putLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158), lastTime);
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (getSharedPreferences() == null) return;
        putInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 84), mode);
    }

    public void setToken(String value) {
        this.token = value;
        // An empty token is kept in memory but not written, and since `getToken` treats empty as
        // unset it then returns the stored value again.
        if (getSharedPreferences() == null || TextUtils.isEmpty(value)) return;
        putString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 47), value);
    }

    public void setSessionKey(String key) {
        this.sessionKey = key;
        if (getSharedPreferences() == null || TextUtils.isEmpty(key)) return;
        putString(StringDecoder.decode(new byte[]{}, 128), key);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        if (getSharedPreferences() == null || TextUtils.isEmpty(uuid)) return;
        putString(StringDecoder.decode(new byte[]{}, 148), uuid);
    }

    public void setIntervalSeconds(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
        if (getSharedPreferences() == null) return;
        putLong(StringDecoder.decode(new byte[]{}, 142), intervalSeconds);
    }

    public String getUuid() {
        if (!TextUtils.isEmpty(uuid)) return uuid;
        if (getSharedPreferences() == null) return "";
        uuid = getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183), "");
        return uuid;
    }

    public int getMode() {
        if (mode != -1) return mode;
        // With no storage and no value set, mode defaults to 1.
        if (getSharedPreferences() == null) return 1;
        mode = getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 230), 1);
        return mode;
    }

    public String getSessionKey() {
        if (!TextUtils.isEmpty(sessionKey)) return sessionKey;
        if (getSharedPreferences() == null) return "";
        sessionKey = getString(StringDecoder.decode(new byte[]{}, 255), "");
        return sessionKey;
    }

    public String getToken() {
        if (!TextUtils.isEmpty(token)) return token;
        if (getSharedPreferences() == null) return "";
        token = getString(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 96));
        return token;
    }

    public long getLastTime() {
        // Zero means not yet read; a stored default of 0 makes `isIntervalElapsed` true on the
        // first check, since now minus 0 exceeds any realistic interval.
        if (lastTime > 0) return lastTime;
        if (getSharedPreferences() == null) return 0;
        lastTime = getLong(StringDecoder.decode(new byte[]{}, 51), 0);
        return lastTime;
    }
}

package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's preferences: the uuid, the channel and its state, flags, and the times it records.
 */
public class UuidStore {
    private static final String PREFS = "union_sdk_store";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_STORED_UUID = "stored_uuid";
    private static final String KEY_STATE = "state";
    private static final String KEY_UPDATE_TIME = "last_update_time";
    private static final String KEY_PREFERRED_ID = "preferred_id";
    private static final String KEY_RECORD_TIME = "record_time";
    private static volatile UuidStore instance;
    private final SharedPreferences prefs;

    private UuidStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UuidStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UuidStore.class) {
                if (instance == null) {
                    instance = new UuidStore(context);
                }
            }
        }
        return instance;
    }

    public String getUuid() {
        return prefs.getString(KEY_UUID, "");
    }

    public void setUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }

    public String getChannel() {
        return prefs.getString(KEY_CHANNEL, "");
    }

    public void saveChannel(String channel) {
        prefs.edit().putString(KEY_CHANNEL, channel).apply();
    }

    /** A random id made once and kept. */
    public synchronized String getStoredUuid() {
        String id = prefs.getString(KEY_STORED_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_STORED_UUID, id).apply();
        }
        return id;
    }

    public int getState() {
        return prefs.getInt(KEY_STATE, 0);
    }

    public void setState(int state) {
        prefs.edit().putInt(KEY_STATE, state).apply();
    }

    public long getLastUpdateTime() {
        return prefs.getLong(KEY_UPDATE_TIME, 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(KEY_UPDATE_TIME, time).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    /** The flag kept for a package, or the default. */
    public boolean checkPackage(String packageName, boolean def) {
        return prefs.getBoolean(packageName, def);
    }

    public void setPreferredId(String id) {
        prefs.edit().putString(KEY_PREFERRED_ID, id).apply();
    }

    public void recordTime(long time) {
        prefs.edit().putLong(KEY_RECORD_TIME, time).apply();
    }
}

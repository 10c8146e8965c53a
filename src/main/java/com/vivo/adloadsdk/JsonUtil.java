package com.vivo.adloadsdk;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads values of a plugin's JSON, with defaults for those that are missing. */
public class JsonUtil {
    public static int getInt(String name, JSONObject json) {
        return getInt(name, json, 0);
    }

    public static int getInt(String name, JSONObject json, int def) {
        return json == null ? def : json.optInt(name, def);
    }

    public static long getLong(String name, JSONObject json, long def) {
        return json == null ? def : json.optLong(name, def);
    }

    public static String getString(String name, JSONObject json) {
        return json == null || json.isNull(name) ? null : json.optString(name, null);
    }

    public static JSONArray getJSONArray(String name, JSONObject json) {
        return json == null ? null : json.optJSONArray(name);
    }

    public static JSONObject getJSONObject(String name, JSONObject json) {
        return json == null ? null : json.optJSONObject(name);
    }
}

package com.cyretro.unity;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts values into the event JSON sent to the engine. */
public class JsonUtils {

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            UnityLog.logError(JsonUtils.class.getSimpleName(), key, e);
        }
    }

    public static void putJSONObject(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            UnityLog.logError(JsonUtils.class.getSimpleName(), key, e);
        }
    }
}

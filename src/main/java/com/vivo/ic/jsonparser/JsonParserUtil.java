package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads one field of a JSON object, giving the default when the field is absent or of another type. */
public class JsonParserUtil {

    public static String getString(String name, JSONObject json) {
        if (json == null || name == null || json.isNull(name)) {
            return null;
        }
        return json.optString(name, null);
    }

    public static String getString(String name, JSONObject json, String def) {
        String value = getString(name, json);
        return value == null ? def : value;
    }

    public static int getInt(String name, JSONObject json) {
        return getInt(name, json, 0);
    }

    public static int getInt(String name, JSONObject json, int def) {
        return json == null || name == null ? def : json.optInt(name, def);
    }

    public static long getLong(String name, JSONObject json) {
        return getLong(name, json, 0L);
    }

    public static long getLong(String name, JSONObject json, long def) {
        return json == null || name == null ? def : json.optLong(name, def);
    }

    public static float getFloat(String name, JSONObject json) {
        return getFloat(name, json, 0f);
    }

    public static float getFloat(String name, JSONObject json, float def) {
        return json == null || name == null ? def : (float) json.optDouble(name, def);
    }

    public static JSONObject getObject(String name, JSONObject json) {
        return json == null || name == null ? null : json.optJSONObject(name);
    }

    public static JSONArray getJSONArray(String name, JSONObject json) {
        return json == null || name == null ? null : json.optJSONArray(name);
    }

    public static List<String> getStringArray(String name, JSONObject json) {
        List<String> list = new ArrayList<>();
        JSONArray array = getJSONArray(name, json);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static List<Integer> toIntegerList(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optInt(i));
            }
        }
        return list;
    }
}

/*
 * Wraps a JSONObject for passing parameters to and from Unity, turning lookup failures into logged
 * defaults instead of exceptions. The getters return 0, null or the empty string when a key is
 * missing or its value does not fit, and log the key together with the whole JSON from toString.
 * The parse helpers return null on malformed input, so callers must check the result. Every method
 * reads or writes the one public json field, which outside code can also replace or change.
 */
package com.cyretro.unity;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for parameters to and from Unity
 */
public class UnityParams {
    public JSONObject json;

    /**
     * Create UnityParams wrapping a JSON encoded string
     */
    public UnityParams(String jsonParams) throws JSONException {
        json = new JSONObject(jsonParams);
    }

    /**
     * Create UnityParams wrapping an existing Map
     */
    public UnityParams(Map<String, Serializable> map) {
        json = new JSONObject(map);
    }

    /**
     * Create UnityParams wrapping an existing JSONObject
     */
    public UnityParams(JSONObject jsonObject) {
        // Keeps the given object rather than a copy, so puts made here are seen by whoever else
        // holds jsonObject, and the reverse.
        json = jsonObject;
    }

    public static UnityParams parse(String jsonParams) {
        // Builds the log message by putting a text from StringDecoder in front of the raw input,
        // then delegates to the two-argument form.
        return parse(jsonParams, StringDecoder.decode(new byte[] {}, 223) + jsonParams);
    }

    public static UnityParams parse(String jsonParams, String errorMessage) {
        try {
            return new UnityParams(jsonParams);
        } catch (JSONException e) {
            Log.e(StringDecoder2.decodeAndDecrypt(new byte[] {}, 6), errorMessage);
            return null;
        }
    }

    /**
     * Get a named double
     */
    public double getDouble(String key) {
        try {
            // A missing key, or a value that cannot be read as a number, lands in the catch and
            // yields 0, which callers cannot tell apart from a real zero.
            return json.getDouble(key);
        } catch (JSONException e) {
            String prefix = StringDecoder.decode(new byte[] {}, 9);
            String separator = StringDecoder.decode(new byte[] {}, 4);
            String params = toString();
            Log.e(StringDecoder.decode(new byte[] {}, 108), prefix + key + separator + params);
            return 0;
        }
    }

    /**
     * Get a named nested JSON object
     */
    public UnityParams getParamsObject(String key) {
        try {
            // Fails when the value is absent or is not an object, such as a string or an array;
            // null is then returned after logging.
            JSONObject nested = json.getJSONObject(key);
            return new UnityParams(nested);
        } catch (JSONException e) {
            String prefix = StringDecoder2.decodeAndDecrypt(new byte[] {}, 87);
            String separator = StringDecoder.decode(new byte[] {}, 0);
            String params = toString();
            Log.e(StringDecoder2.decodeAndDecrypt(new byte[] {}, 125), prefix + key + separator + params);
            return null;
        }
    }

    /**
     * Get a named string
     */
    public String getString(String key) {
        try {
            // A missing key, or any other JSONException, is logged and turned into the empty
            // string, so a missing key looks like an empty value unless has is checked first.
            return json.getString(key);
        } catch (JSONException e) {
            String prefix = StringDecoder.decode(new byte[] {}, 93);
            String separator = StringDecoder2.decodeAndDecrypt(new byte[] {}, 101);
            String params = toString();
            Log.e(StringDecoder.decode(new byte[] {}, 110), prefix + key + separator + params);
            return "";
        }
    }

    /**
     * Extract all top level strings as a Bundle
     */
    public Bundle getStringParams() {
        Bundle bundle = new Bundle();
        // Each top-level key is tried as a string; keys whose lookup throws are skipped without
        // logging, so the bundle holds only the values that converted.
        for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
            String key = iter.next();
            try {
                String value = json.getString(key);
                if (value != null) {
                    bundle.putString(key, value);
                }
            } catch (JSONException ignored) {
            }
        }
        return bundle;
    }

    /**
     * Does the params have a non-null value for the named key
     */
    public boolean has(String key) {
        // A key mapped to JSON null counts as absent, so for {"a":null} has("a") is false.
        return json.has(key) && !json.isNull(key);
    }

    /**
     * Does the params have a non-empty string value for the named key
     */
    public Boolean hasString(String key) {
        // has runs first and short-circuits, so getString is never reached for a missing key and
        // logs nothing for it.
        return has(key) && !getString(key).isEmpty();
    }

    /**
     * Add an object to the parameters
     */
    public void put(String key, Object value) {
        try {
            // JSONObject.put throws for a null key or a non-finite double such as NaN; the error
            // is logged and nothing is added.
            json.put(key, value);
        } catch (JSONException e) {
            String prefix = StringDecoder2.decodeAndDecrypt(new byte[] {}, 88);
            String separator = StringDecoder.decode(new byte[] {}, 44);
            String params = toString();
            Log.e(StringDecoder.decode(new byte[] {}, 63), prefix + key + separator + params);
        }
    }

    /**
     * Convert to JSON
     */
    @Override
    public String toString() {
        // Each error log above calls this, so the whole object is serialized on every failed
        // lookup.
        return json.toString();
    }
}

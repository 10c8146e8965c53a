/*
 * Converts a server JSON response into a flat map of string settings. It reads a nested object,
 * takes one string field that itself holds JSON text, parses that text again and copies every key
 * with its value as a string.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config parser.
 */
public class ConfigParser extends DataParser {

    /**
     * The context is accepted but not kept.
     */
    public ConfigParser(Context context) {
    }

    @Override
    public DataResult parseData(JSONObject json) throws JSONException {
        // getJSONObject and getString throw JSONException when the field is missing, so a
        // malformed response fails the whole parse.
        JSONObject jSucc = json.getJSONObject(StringDecoder2.decode(new byte[]{}, 208));
        String jsonString = jSucc.getString(StringDecoder.decode(new byte[]{}, 202));

        JSONObject jResp = new JSONObject(jsonString);
        Map<String, String> configs = new HashMap<>();
        Iterator<String> iterator = jResp.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString turns numbers and booleans into their text form, so every value lands as a
            // String.
            configs.put(key, jResp.getString(key));
        }
        DataResult result = new DataResult();
        result.setData(configs);
        return result;
    }
}

/*
 * Converts a server JSON reply into a ParsedData that wraps a flat String-to-String map, for use
 * as the parser of the remote configuration load.
 */
package com.vivo.unionsdk.cache;

import app.crypto.codec.StringDecoder;

import android.content.Context;

import com.vivo.unionsdk.data.DataParser;
import com.vivo.unionsdk.data.ParsedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDataParser extends DataParser {
    public ConfigDataParser(Context context) {
    }

    @Override // com.vivo.unionsdk.data.DataParser
    public ParsedData parseData(JSONObject json) throws JSONException {
        // The nested field carries JSON as text, so it is parsed a second time. A missing object
        // or field throws JSONException to the caller.
        JSONObject subJson = new JSONObject(json.getJSONObject(StringDecoder.decode(new byte[]{}, 91)).getString(StringDecoder.decode(new byte[]{}, 175)));
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = subJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, subJson.getString(key));
        }
        ParsedData data = new ParsedData();
        data.setData(map);
        return data;
    }
}

/*
 * Splits a response JSON object into a configuration, built from a nested object, and a list of
 * AdRectList entries, one per element of a JSON array. Array parsing runs inside a catch-all, so a
 * failing element logs an error and ends the loop, while entries already added stay in the list.
 * Building the configuration sits outside that guard, so its failures reach the caller.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseData implements Serializable {
    private AdPositionRange config;
    private List<AdRectList> items = new ArrayList<>();

    public AdResponseData(JSONObject json) {
        JSONObject object = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 107), json);
        this.config = new AdPositionRange(object);
        try {
            // encoded JSON key
            byte[] encodedKey = new byte[]{83, 83, 66, 84, 79, 71, 111, 80, 98, 66, 104, 114, 10};
            JSONArray array = JsonParserUtil.getJSONArray(StringDecoder.decode(encodedKey, 59), json);
            // A missing or empty array leaves items as the empty list created at the field, never
            // null, and null elements are skipped.
            if (array != null && array.length() > 0) {
                for (int index = 0; index < array.length(); index++) {
                    JSONObject item = array.getJSONObject(index);
                    if (item != null) {
                        this.items.add(new AdRectList(item));
                    }
                }
            }
        } catch (Throwable e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 159) + e.getMessage());
        }
    }

    public AdPositionRange getConfig() {
        return this.config;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this object.
     */
    public List<AdRectList> getItems() {
        return this.items;
    }
}

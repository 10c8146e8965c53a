/*
 * Describes a slice with a version, a count, a name, a url and a list of integer codes. It can be
 * built empty or read leniently from a JSONObject.
 */
package com.vivo.adloadsdk.manager.entity;

import com.vivo.adloadsdk.loader.ComponentInfo;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class SliceInfo extends ComponentInfo {
    public int version;
    public int count;
    public String name;
    public String url;
    public List<Integer> codes;

    public SliceInfo() {
    }

    /**
     * Uses opt lookups, so missing keys give 0 or "" and never throw.
     */
    public SliceInfo(JSONObject json) {
        version = json.optInt(StringDecoder.decode(new byte[]{}, 5), 0);
        count = json.optInt(StringDecoder.decode(new byte[]{}, 104), 0);
        name = json.optString(StringDecoder.decode(new byte[]{}, 243), "");
        url = json.optString(StringDecoder2.decode(new byte[]{}, 129), "");
        JSONArray array = json.optJSONArray(StringDecoder2.decode(new byte[]{}, 74));
        // codes stays null when the array is absent. Elements go through optInt: [3, "5", "x"]
        // becomes 3, 5, 0.
        if (array != null) {
            codes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                codes.add(array.optInt(i));
            }
        }
    }

}

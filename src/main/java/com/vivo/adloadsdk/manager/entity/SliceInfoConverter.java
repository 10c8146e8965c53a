/*
 * Converts SliceInfo to a JSON object string and back, for use through ConverterBase's list
 * methods.
 */
package com.vivo.adloadsdk.manager.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliceInfoConverter extends ConverterBase<SliceInfo> {
    @Override
    public String serialize(SliceInfo info) {
        // Puts the codes list in as given, alongside the four scalar fields.
        final Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 207), info.version);
        map.put(StringDecoder.decode(new byte[]{}, 233), info.count);
        map.put(StringDecoder.decode(new byte[]{}, 148), info.codes);
        map.put(StringDecoder2.decode(new byte[]{}, 230), info.name);
        map.put(StringDecoder.decode(new byte[]{}, 150), info.url);
        return new JSONObject(map).toString();
    }

    @Override
    public SliceInfo parse(String objectStr) {
        final SliceInfo info = new SliceInfo();
        try {
            final JSONObject srcObj = new JSONObject(objectStr);
            info.version = JsonUtil.getInt(StringDecoder2.decode(new byte[]{}, 139), srcObj);
            info.count = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 140), srcObj);

            final JSONArray names = JsonUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 92), srcObj);

            // codes is always a fresh list here, empty when the array has no elements.
            info.codes = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                info.codes.add(names.getInt(i));
            }
            info.name = JsonUtil.getString(StringDecoder2.decode(new byte[]{}, 91), srcObj);
            info.url = JsonUtil.getString(StringDecoder.decode(new byte[]{}, 200), srcObj);

            return info;
        } catch (JSONException e) {
            AdLog.e(StringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 240), e);
        }
        return null;
    }
}

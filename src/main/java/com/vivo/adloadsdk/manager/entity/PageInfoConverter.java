/*
 * Converts ActivityInfoHolder records to flat JSON objects and back, so PageInfoConverter's
 * inherited list methods can store a whole page list as one string.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtil;
import com.vivo.adloadsdk.loader.ActivityInfoHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoConverter extends ConverterBase<ActivityInfoHolder> {
    @Override
    public String serialize(ActivityInfoHolder info) {
        final Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder2.decode(new byte[]{}, 246), info.className);
        map.put(StringDecoder2.decode(new byte[]{}, 139), info.launchMode);
        map.put(StringDecoder.decode(new byte[]{}, 3), info.theme);
        map.put(StringDecoder.decode(new byte[]{}, 163), info.softInputMode);
        map.put(StringDecoder.decode(new byte[]{}, 138), info.configChanges);
        map.put(StringDecoder2.decode(new byte[]{}, 167), info.screenOrientation);
        // An empty processName is treated the same as a null one and omitted.
        if (!TextUtils.isEmpty(info.processName)) {
            map.put(StringDecoder2.decode(new byte[]{}, 201), info.processName);
        }
        return new JSONObject(map).toString();
    }

    @Override
    public ActivityInfoHolder parse(String objectStr) {
        final ActivityInfoHolder info = new ActivityInfoHolder();
        try {
            final JSONObject srcObj = new JSONObject(objectStr);
            // Fields are read in a fixed order. Any JSONException thrown along the way discards
            // the partly filled holder.
            info.className = JsonUtil.getString(StringDecoder2.decode(new byte[]{}, 138), srcObj);
            info.launchMode = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 75), srcObj);
            info.theme = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 86), srcObj);
            info.softInputMode = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 245), srcObj);
            info.configChanges = JsonUtil.getInt(StringDecoder2.decode(new byte[]{}, 65), srcObj);
            info.screenOrientation = JsonUtil.getInt(StringDecoder2.decode(new byte[]{}, 181), srcObj);
            info.processName = JsonUtil.getString(StringDecoder2.decode(new byte[]{}, 55), srcObj);
            return info;
        } catch (JSONException e) {
            AdLog.d(StringDecoder2.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 226), e);
        }
        return null;
    }
}

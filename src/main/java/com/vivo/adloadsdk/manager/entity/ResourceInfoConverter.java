/*
 * Converts ReceiverInfo records to JSON and back. The class name is stored as one field and the
 * action list is folded into a single separator-joined string.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtil;
import com.vivo.adloadsdk.loader.ReceiverInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceInfoConverter extends ConverterBase<ReceiverInfo>{
    @Override
    public String serialize(ReceiverInfo info) {
        final Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 146), info.className);
        StringBuilder actionBuilder = new StringBuilder();
        if (info.actions != null) {
            for (String action: info.actions) {
                actionBuilder.append(action);
                actionBuilder.append(StringDecoder2.decode(new byte[]{}, 30));
            }
        }
        map.put(StringDecoder.decode(new byte[]{}, 213), actionBuilder.toString());
        return new JSONObject(map).toString();
    }

    @Override
    public ReceiverInfo parse(String objectStr) {
        final ReceiverInfo info = new ReceiverInfo();
        try {
            final JSONObject srcObj = new JSONObject(objectStr);
            info.className = JsonUtil.getString(StringDecoder.decode(new byte[]{}, 200), srcObj);
            final String actions = JsonUtil.getString(StringDecoder.decode(new byte[]{}, 170), srcObj);
            // An empty or absent action string leaves info.actions untouched.
            if (!TextUtils.isEmpty(actions)) {
                // Arrays.asList gives a fixed-size list, so later add or remove calls on
                // info.actions throw UnsupportedOperationException.
                info.actions = Arrays.asList(actions.split(StringDecoder.decode(new byte[]{}, 177)));
            }
            return info;
        } catch (JSONException e) {
            AdLog.e(StringDecoder2.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 102), e);
        }
        return null;
    }
}

/*
 * Describes one ad slot configuration: a count, an int array of ids, a name and a weight.
 * parseList builds one config per element of a JSON array, and each constructor call reads its ids
 * through parseIntArray.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSlotConfig implements Serializable {

    private int count;

    private int ids[];

    private String name;

    private int weight;

    /**
     * A missing count falls back to 0 and a missing weight to 1, as passed to getInt.
     */
    public AdSlotConfig(JSONObject jsonObject) {
        this.count = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 80), jsonObject, 0);
        this.ids = parseIntArray(StringDecoder2.decode(new byte[]{}, 214), jsonObject);
        this.name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 132), jsonObject);
        this.weight = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 71), jsonObject, 1);
    }

    /**
     * Follows the same rules as the other parseList methods: it returns null for a null or empty
     * array and skips elements that throw.
     */
    public static List<AdSlotConfig> parseList(JSONArray jsonArray) {
        List<AdSlotConfig> list = null;
        if (null != jsonArray && 0 != jsonArray.length()) {
            list = new ArrayList<AdSlotConfig>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    AdSlotConfig config = new AdSlotConfig(jsonArray.getJSONObject(i));
                    list.add(config);
                } catch (Throwable t) {
                }
            }
        }
        return list;
    }

    /**
     * Returns null when the key is empty, the object is null, or isNull is true, which in org.json
     * covers both a missing key and an explicit JSON null. An empty array gives int[0]. org.json's
     * getInt converts numeric strings, so [3,"7"] gives {3,7}. An element like "x" throws, which
     * logs and returns null instead of a partly filled array.
     */
    private int[] parseIntArray(String key, JSONObject respJsonObject) {
        int[] result = null;
        if (TextUtils.isEmpty(key) || respJsonObject == null || respJsonObject.isNull(key)) {
            return result;
        }
        try {
            JSONArray array = respJsonObject.getJSONArray(key);
            result = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.getInt(i);
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder2.decode(new byte[]{}, 11), StringDecoder2.decode(new byte[]{}, 229));
            result = null;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public int[] getIds() {
        return ids;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 171) + count +
                StringDecoder.decode(new byte[]{}, 55) + Arrays.toString(ids)+
                StringDecoder2.decode(new byte[]{}, 16) + name + '\'' +
                StringDecoder2.decode(new byte[]{}, 169) + weight +
                '}';
    }
}

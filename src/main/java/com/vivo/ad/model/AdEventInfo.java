/*
 * Models one event entry holding a level, an index and a label, and parses a JSON array into a
 * list of such entries. Each entry's constructor reads its own object, and parseList drives that
 * constructor once per array element.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventInfo implements Serializable {

    private int level;

    private int index;

    private String label;

    /**
     * level and index pass 0 to getInt as the fallback value, while label has no fallback
     * argument.
     */
    public AdEventInfo(JSONObject jsonObject) {
        this.level = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 108), jsonObject, 0);
        this.index = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 115), jsonObject, 0);
        this.label = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 178), jsonObject);
    }

    /**
     * Returns null, not an empty list, when the array is null or has length 0, so callers must
     * check for null. Any element whose parsing throws is skipped without a log. For example,
     * [{...}, 5, {...}] yields a list of two entries, and an array made only of bad elements
     * yields an empty but non-null list.
     */
    public static List<AdEventInfo> parseList(JSONArray jsonArray) {
        List<AdEventInfo> list = null;
        if (null != jsonArray && 0 != jsonArray.length()) {
            list = new ArrayList<AdEventInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    AdEventInfo adEventInfo = new AdEventInfo(jsonArray.getJSONObject(i));
                    list.add(adEventInfo);
                } catch (Throwable t) {
                }
            }
        }
        return list;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 62) + level +
                StringDecoder.decode(new byte[]{}, 2) + index +
                StringDecoder.decode(new byte[]{}, 17) + label + '\''+'}';
    }
}

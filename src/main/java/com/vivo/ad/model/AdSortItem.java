/*
 * Holds a slot type, a sort weight and a label read from JSON, and orders items by sortWeight so
 * that lists of them can be sorted directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

public class AdSortItem implements Comparable<AdSortItem>, Serializable {

    private int slotType;

    private int sortWeight;

    private String label;

    public AdSortItem(JSONObject jsonObject) {
        this.slotType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 220), jsonObject);
        this.sortWeight = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 42), jsonObject);
        this.label = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 95), jsonObject);
    }

    public int getSortWeight() {
        return sortWeight;
    }

    @Override
    public int compareTo(AdSortItem o) {
        // Sorts in ascending order of weight: a weight of 3 against 5 gives -2, so 3 comes first.
        // Equal weights give 0, so a stable sort such as Collections.sort keeps those items in
        // their input order.
        return this.getSortWeight() - o.getSortWeight();
    }

    public int getSlotType() {
        return slotType;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 83) + slotType +
                StringDecoder.decode(new byte[]{}, 198) + sortWeight + '\'' +
                StringDecoder.decode(new byte[]{}, 8) + label + '\''+'}';
    }
}

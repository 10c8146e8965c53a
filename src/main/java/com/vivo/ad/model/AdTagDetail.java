/*
 * Extends AdTagInfo with a count read from the same JSON object, 0 when absent. The parent's
 * fields are parsed first through super.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdTagDetail extends AdTagInfo{
    private int count;

    public int getCount() {
        return this.count;
    }

    public AdTagDetail(JSONObject json) {
        super(json);
        this.count = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 184), json, 0);
    }
}

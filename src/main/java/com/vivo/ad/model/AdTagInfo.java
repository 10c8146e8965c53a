/*
 * Holds a tag name and a numeric code read once from a JSON object in the constructor. AdTagDetail
 * reuses this parsing through super.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdTagInfo implements Serializable {
    private String name;
    private int code;

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public AdTagInfo(JSONObject json) {
        this.name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 86), json);
        // No fallback is passed, so a missing key yields JsonParserUtil's two-argument default.
        this.code = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 69), json);
    }
}

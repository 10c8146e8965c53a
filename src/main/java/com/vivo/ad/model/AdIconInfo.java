/*
 * Reads an icon's integer code and text from a JSON object, passing -1 as the fallback for the
 * code.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdIconInfo implements Serializable {
    private int code;
    private String text;

    public AdIconInfo(JSONObject json) {
        // The -1 fallback keeps a missing code distinct from a real code of 0.
        this.code = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 95), json, -1);
        this.text = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 220), json);
    }

    public int getCode() {
        return this.code;
    }

    public String getText() {
        return this.text;
    }
}

/*
 * Holds a button's integer code and text, both read from a JSON object in the constructor and
 * afterwards exposed only through getters, with no setters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdButtonInfo {
    
    private int code;
    private String text;

    public AdButtonInfo(JSONObject jo) {
        code = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 49), jo);
        text = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 46), jo);
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Carries a response code and message read from JSON; the code falls back to 0 and is boxed from
 * an int, so getCode never returns null for parsed objects.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

public class ResponseStatus implements Serializable {

    private Integer code;
    private String message;
    public boolean needRetry;
    
    public ResponseStatus(JSONObject jo) {
        code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 130), jo, 0);
        message = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 126), jo);
    }
    
    public String getMessage() {
        return message;
    }
    
    public Integer getCode() {
        return code;
    }
}

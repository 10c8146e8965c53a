package com.vivo.mobilead.parser;

import app.crypto.codec.StringDecoder;

import com.vivo.mobilead.net.AdException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ParserBase {

    public Object parse(JSONObject obj) throws AdException, JSONException {
        if (obj == null) {
            throw new AdException(402123,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000c));
        }
        return parseBody(obj);
    }

    public abstract Object parseBody(JSONObject json) throws JSONException;
}

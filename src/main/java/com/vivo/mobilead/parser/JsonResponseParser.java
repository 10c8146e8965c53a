package com.vivo.mobilead.parser;

import app.crypto.codec.StringDecoder;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ParserBase {

    public Object parse(JSONObject obj) throws RequestException, JSONException {
        if (obj == null) {
            throw new RequestException(402123,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000c));
        }
        return parseBody(obj);
    }

    public abstract Object parseBody(JSONObject json) throws JSONException;
}

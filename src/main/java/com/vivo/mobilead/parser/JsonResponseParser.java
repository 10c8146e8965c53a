/*
 * Rejects a null response with RequestException 402123 and otherwise returns whatever the
 * subclass's parseBody produces for the object.
 */
package com.vivo.mobilead.parser;

import app.crypto.codec.StringDecoder;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ParserBase {

    public Object parse(JSONObject json) throws RequestException, JSONException {
        if (json == null) {
            throw new RequestException(402123,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x000c));
        }
        return parseBody(json);
    }

    public abstract Object parseBody(JSONObject json) throws JSONException;
}

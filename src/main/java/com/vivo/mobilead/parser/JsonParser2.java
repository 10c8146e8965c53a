/*
 * Base for JSON response parsers: it rejects a null object with a RequestException and passes any
 * other object to the subclass's parseData.
 */
package com.vivo.mobilead.parser;

import app.crypto.strings.XorDecoder;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser2 extends BaseParser {

    public Object parse(JSONObject jsonObject) throws RequestException, JSONException {
        if (jsonObject == null) {
            // Error code 402123 marks a missing JSON body.
            throw new RequestException(402123,
                    XorDecoder.decode(new byte[]{}, 128));
        } else {
            return parseData(jsonObject);
        }
    }

    public abstract Object parseData(JSONObject jsonObject) throws RequestException, JSONException;
}

/*
 * Turns a JSON response into one AdModel. It reads an integer status code and a message, and only
 * code 1 leads to ad parsing through AdParseManager. Any other code becomes a RequestException
 * built from ErrorMessages.
 */
package com.vivo.mobilead.parser;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdParseManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleAdParser extends JsonParser2 {
    @Override
    public Object parseData(JSONObject jsonObject) throws RequestException, JSONException {
        // Stays null when the input is null, so a null object returns null instead of throwing.
        AdModel adModel = null;
        if (jsonObject != null) {
            VADLog.info(StringDecryptor.decryptString(new byte[]{}, 47), StringDecryptor.decryptString(new byte[]{}, 134) + jsonObject);
            int code = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 193), jsonObject);
            String message = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 172), jsonObject);
            VADLog.info(StringDecryptor.decryptString(new byte[]{}, 220), XorDecoder.decode(new byte[]{}, 25) + code + StringDecryptor.decryptString(new byte[]{}, 57) + message);
            if (code == 1) {
                JSONObject adObject = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 217), jsonObject);
                // Both branches only log; parseAd is still called even when the ad object is null.
                if (adObject == null) {
                    VADLog.info(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 161));
                } else {
                    VADLog.info(StringDecryptor.decryptString(new byte[]{}, 10), XorDecoder.decode(new byte[]{}, 130));
                }
                adModel = AdParseManager.getInstance().parseAd(adObject);
            } else {
                // The code is mapped by ErrorMessages, and the server message goes into the error
                // text.
                throw new RequestException(ErrorMessages.parseCode(code), ErrorMessages.getMessage(code, message));
            }
        }
        return adModel;
    }
}

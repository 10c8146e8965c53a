/*
 * Logs the full response and its status, then returns the entire response serialized back to a
 * string when the status is 1. Any other status throws RequestException built from ErrorMessages.
 * A null response returns null.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class RawJsonParser extends JsonParser2 {

    @Override
    public Object parseData(JSONObject json) {
        String result = null;
        if (json != null) {
            // Logs the whole response body, not just the status fields.
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x0067), StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00ab) + json);
            int code = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x0077), json);
            String message = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x0057), json);
            VADLog.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x005d), StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x006f) + code + StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00e5) + message);
            if (code != 1) {
                throw sneakyThrow(new RequestException(ErrorMessages.parseCode(code),
                        ErrorMessages.getMessage(code, message)));
            } else {
                // The whole object is returned, not a sub-field, so callers such as
                // PluginUpdateTask parse the string again themselves.
                result = json.toString();
            }
        }
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased generic cast: lets RequestException escape a method that declares no checked
        // exceptions.
        throw (T) thrown;
    }
}

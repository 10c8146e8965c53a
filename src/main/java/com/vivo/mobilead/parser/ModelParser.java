/*
 * Checks a response's status code and, on success (1), hands its nested model object to the
 * ModelManager singleton, returning the DataModel it builds. Any other status throws
 * RequestException mapped through ErrorMessages, raised via sneakyThrow because parseData declares
 * no checked exceptions. A null response returns null without any error.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ModelManager;
import com.vivo.mobilead.model.DataModel;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class ModelParser extends JsonParser2 {

    @Override
    public Object parseData(JSONObject json) {
        DataModel model = null;
        if (json != null) {
            int code = JsonParserUtil.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00aa), json);
            String message = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0098), json);
            if (code != 1) {
                throw sneakyThrow(new RequestException(ErrorMessages.parseCode(code),
                        ErrorMessages.getMessage(code, message)));
            } else {
                JSONObject modelObj = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x00bc), json);
                // Both branches only log. A null modelObj still reaches ModelManager below, so its
                // handling of null decides the result.
                if (modelObj == null) {
                    VADLog.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0012), StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00d1));
                } else {
                    VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x0016), StringDecoder.decodeAndDecrypt(new byte[]{}, 0x002d));
                }
                model = ModelManager.getInstance().parse(modelObj);
            }
        }
        return model;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the checked RequestException leaves parseData even though it
        // declares no throws clause.
        throw (T) thrown;
    }
}

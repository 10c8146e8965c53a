/*
 * Turns an ad-list response into a List of AdConfig objects after checking its status code field.
 * Any status other than 1 becomes a RequestException whose code and text come from ErrorMessages.
 * The type and version given to the constructor matter only for status 20240401: with type 5 and
 * version 43, the exit-float ad manager is marked as having no ad before the exception is thrown.
 * A null response, or one without the ads array, throws RequestException 402121.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdConfig;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends JsonParser2 {

    /**
     * Read only in the status 20240401 check, so they change no other path.
     */
    private int type;
    private int version;
    public AdListParser(int type, int ver) {
        this.type = type;
        this.version = ver;
    }

    @Override
    public Object parseData(JSONObject json) throws JSONException {
        if (json == null) {
            throw sneakyThrow(new RequestException(402121, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00e9)));
        }
        int code = JsonParserUtil.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x009e), json);
        String message = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00a1), json);
        String logMessage = StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x00c1) + code + StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0008) + message;
        VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x00ed), logMessage);
        if (code != 1) {
            // Example: status 20240401 with type 5 and version 43 clears the exit-float flag and
            // still throws. The same status with version 42 only throws.
            if (code == 20240401 && type == 5 && version == 43) {
                UnifiedVivoExitFloadAdManager.from().setHasAd(false);
            }
            throw sneakyThrow(new RequestException(ErrorMessages.parseCode(code),
                    ErrorMessages.getMessage(code, message)));
        }
        JSONArray ads = JsonParserUtil.getJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x005e), json);
        List<AdConfig> adParamsList = new ArrayList<>();
        if (ads != null) {
            // Elements are turned into AdConfig in array order. getJSONObject throws JSONException
            // if an element is not an object, which aborts the whole list. An empty array returns
            // an empty list, not an error.
            for (int i = 0; i < ads.length(); i++) {
                AdConfig adParams = new AdConfig(ads.getJSONObject(i));
                adParamsList.add(adParams);
            }
            return adParamsList;
        }
        // An absent ads array gets the same code and message as a null response.
        throw sneakyThrow(new RequestException(402121, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00e9)));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the checked exception is rethrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}

/*
 * Sends a channel and package name through DataLoader and reports a numeric outcome to the
 * caller's callback. requestChannel builds the parameter map, then hands DataLoader a parser that
 * turns the JSON reply into a ChannelResponse and a listener that maps that response, or a load
 * error, to a result code.
 */
package com.vivo.unionsdk.channel;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.unionsdk.data.DataLoadListener;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.DataParser;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ChannelInfoRequest
{
    public static void requestChannel(String packageName, String channel,
            final ChannelInfoManager.ResultCallback callback) {
        // The map keys are produced by decoding byte arrays at run time.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 182), channel);
        params.put(XorDecoder.decode(new byte[]{}, 93), packageName);

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A non-zero error code yields -2, while a null error or code 0 yields -1, so
                // callers can tell the two failures apart.
                if (error != null && error.getCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // The cast relies on the parser below, which builds a ChannelResponse.
                ChannelResponse response = (ChannelResponse) data;
                if (response.isSuccess()) {
                    // A successful response gives 1 if recognized and 0 if not, while an
                    // unsuccessful one gives -2; both pass the message along.
                    int result = response.isRecognized() ? 1 : 0;
                    callback.onResult(result, response.getMessage());
                } else {
                    callback.onResult(-2, response.getMessage());
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                ChannelResponse response = new ChannelResponse();
                response.setCode(JsonParser.getInt(json, XorDecoder.decode(new byte[]{}, 209)));
                response.setMessage(JsonParser.getString(json, StringDecryptor.decryptString(new byte[]{}, 75)));
                response.setRecognized(JsonParser.getBoolean(json, XorDecoder.decode(new byte[]{}, 9)));
                return response;
            }
        };

        DataLoader.load(XorDecoder.decode(new byte[]{}, 221),
                params, listener, parser);
    }
}

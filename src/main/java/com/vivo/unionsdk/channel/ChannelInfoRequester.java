/*
 * Asks the server whether a channel is bound to a package and reduces the reply to one integer
 * code plus a message for ChannelInfoManager. The channel key and the package name go to
 * DataLoader.load, together with a parser that fills a ChannelInfoResult and a callback that maps
 * each outcome. The codes are 1 for bound, 0 for not bound, -1 for a load failure whose error is
 * missing or has code 0, and -2 for other load errors or a reply marked unsuccessful.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class ChannelInfoRequester {

    public static void requestChannelInfo(String packageName, String channelKey, ChannelInfoManager.ResultCallback callback) {
        HashMap<String, String> params= new HashMap<>();
        params.put(StringDecoder2.decode(new byte[]{}, 185), channelKey);
        params.put(StringDecoder2.decode(new byte[]{}, 107), packageName);
        DataParser parser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject jsonObject) {
                ChannelInfoResult result = new ChannelInfoResult();
                // Code, message and bound flag are each read from the reply's JSON object into the
                // result.
                result.setCode(JsonParser.getInt(jsonObject, StringDecoder2.decode(new byte[]{}, 221)));
                result.setMessage(JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 11)));
                result.setBound(JsonParser.getBoolean(jsonObject, StringDecoder2.decode(new byte[]{}, 171)));
                return result;
            }
        };

        DataLoadCallback dataCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(ResultError resultError) {
                // For example, a ResultError with code 5 gives -2, while a null error gives -1;
                // neither case passes a message on.
                if ( resultError != null ) {
                    if ( resultError.getCode() == 0 ) {
                        callback.onResult(-1, null);
                    } else {
                        callback.onResult(-2, null);
                    }
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResult dataResult) {
                // The cast relies on this request's parser, which always returns a
                // ChannelInfoResult.
                ChannelInfoResult result = (ChannelInfoResult) dataResult;
                if ( result.isSuccess() ) {
                    callback.onResult( result.isBound() ? 1 : 0, result.getMessage() );
                } else { // 服务端异常
                    // An unsuccessful reply still passes on the server's message with code -2.
                    callback.onResult(-2, result.getMessage());
                }
            }

        };

        DataLoader.load(StringDecoder2.decode(new byte[]{}, 38), params, dataCallback, parser);
    }
}

/*
 * Answers a real-name query by asking the client for real-name info and turning the asynchronous
 * answer into a String map for the call's own SdkCallback. The success path puts three entries and
 * the failure path puts one. RealNameQuery reads such maps back into a VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.call.handler;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 实名认证
 */
public class RealNameCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, final SdkCall call) {
        // The call's context is cast to Activity, so it must hold an Activity or this throws
        // ClassCastException.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int status) {
                Map<String, String> result = new HashMap<>();
                // Values are strings because the map is String to String: booleans become "true"
                // or "false", and status becomes its decimal text.
                String value = String.valueOf(true);
                result.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208), value);
                String onNameValue = String.valueOf(isRealName);
                result.put(StringDecoder.decode(new byte[]{}, 178), onNameValue);
                String statusValue = String.valueOf(status);
                result.put(StringDecoder.decode(new byte[]{}, 219), statusValue);
                call.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> result = new HashMap<>();
                String value = String.valueOf(true);
                result.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19), value);
                call.getCallback().onSdkResult(result);
            }
        });
    }
}

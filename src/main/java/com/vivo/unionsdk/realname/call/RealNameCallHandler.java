/*
 * Runs a real-name query on the SDK client and reports the outcome through the SdkCall's own
 * callback as a string map, with booleans and ints written by String.valueOf.
 */
package com.vivo.unionsdk.realname.call;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient sdkClient, final SdkCall call) {
        // The call's context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) call.getContext();
        sdkClient.getRealNameInfo(activity, new VivoRealNameInfoCallback() {

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> result = new HashMap<>();
                // Failure yields a one-entry map whose value is the string true.
                result.put(StringDecryptor.decryptString(new byte[]{}, 223), String.valueOf(true));
                call.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoSucc(boolean realIDState, int realIDSource) {
                Map<String, String> result = new HashMap<>();
                // Success yields three entries: a flag, then state and source, so a state of false
                // and a source of 2 arrive as the strings false and 2.
                result.put(StringDecryptor.decryptString(new byte[]{}, 89), String.valueOf(true));
                result.put(XorDecoder.decode(new byte[]{}, 199), String.valueOf(realIDState));
                result.put(XorDecoder.decode(new byte[]{}, 51), String.valueOf(realIDSource));
                call.getCallback().onSdkResult(result);
            }
        });
    }
}

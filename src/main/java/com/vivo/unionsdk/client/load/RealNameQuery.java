/*
 * Asks for real-name info through an SdkCall and turns the string map it gets back into calls on a
 * VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {

    public static void queryRealName(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback resultCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // A missing or unparsable flag counts as false, so it ends up reported as a
                // failure.
                boolean success = Helpers.stringToBoolean(result.get(XorDecoder.decode(new byte[]{}, 82)), false);
                if (success) {
                    boolean realIDState = Helpers.stringToBoolean(result.get(StringDecryptor.decryptString(new byte[]{}, 214)), false);
                    // A missing or non-numeric source becomes 0, and a missing state becomes
                    // false.
                    int realIDSource = Helpers.stringToInt(result.get(StringDecryptor.decryptString(new byte[]{}, 211)), 0);
                    callback.onGetRealNameInfoSucc(realIDState, realIDSource);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        // Builds and runs the call, with the activity as its context; resultCallback fires only
        // once a handler passes a map back.
        SdkCall.newCall(StringDecryptor.decryptString(new byte[]{}, 159))
                .withContext(activity).setCallback(resultCallback)
                .call();
    }
}

/*
 * Runs a real-name query as an SdkCall by name and turns the String map delivered to its callback
 * back into VivoRealNameInfoCallback calls, the reverse of what RealNameCallHandler builds.
 */
package com.vivo.unionsdk.client.loader;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class RealNameQuery {
    public static void query(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> results) {
                // Success is reported only when the decoded flag entry converts to true. Any other
                // outcome runs onGetRealNameInfoFailed.
                if (Helpers.stringToBoolean(results.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0)), false)) {
                    boolean isRealName = Helpers.stringToBoolean(results.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 232)), false);
                    // The status entry is converted with 0 passed as the fallback value.
                    int status = Helpers.stringToInt(results.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 127)), 0);
                    callback.onGetRealNameInfoSucc(isRealName, status);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        // The activity goes in as the call context, and RealNameCallHandler casts it back to
        // Activity.
        SdkCall.newCall(StringDecoder.decode(new byte[]{}, 97))
                .withContext(activity)
                .setCallback(sdkCallback)
                .call();
    }
}

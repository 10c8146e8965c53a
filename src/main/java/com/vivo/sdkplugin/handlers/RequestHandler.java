/*
 * This handler sends the session's appId, openId, userId and token as a plugin command through
 * SdkController, then routes the asynchronous result. A result of 0 continues the chain through
 * session.proceed. A result of -500 opens the client activity the same way FallbackHandler does.
 * Any other code goes to the verifier's verifyFailed. handle returns before the result arrives;
 * the callback reaches the session through the final local variable.
 */
package com.vivo.sdkplugin.handlers;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginSession;
import com.vivo.sdkplugin.command.ResultCallback;
import com.vivo.sdkplugin.request.RequestParams2;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class RequestHandler implements Handler2 {
    @Override
    public void handle(Handler2.HandlerContext context) {
        LOG.d(XorDecoder.decode(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 25));
        final PluginSession session = (PluginSession) context;
        // getActivity must be non-null here, or a NullPointerException is thrown before any
        // request is built.
        String packageName = session.getActivity().getPackageName();
        RequestParams2 params = new RequestParams2();
        // All four fields go into one map, which is then added to the params in a single put.
        // HashMap keeps any null values as they are.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 217), session.getAppId());
        map.put(XorDecoder.decode(new byte[]{}, 84), session.getOpenId());
        map.put(XorDecoder.decode(new byte[]{}, 214), session.getUserId());
        map.put(StringDecryptor.decryptString(new byte[]{}, 45), session.getToken());
        params.put(map);
        SdkController.getInstance().sendPluginCommand(params, new ResultCallback() {
            @Override
            public void onResult(int result) {
                // For example, a result of 0 calls proceed, -500 jumps to the client, and 403
                // calls verifyFailed(403).
                if (result == 0) {
                    session.proceed();
                } else if (result != -500) {
                    // The verifier must be non-null, or this throws inside the callback.
                    session.getVerifier().verifyFailed(result);
                } else {
                    // -500: hand over to the client app
                    Activity activity = session.getActivity();
                    HashMap<String, String> extras = new HashMap<>();
                    extras.put(XorDecoder.decode(new byte[]{}, 238), String.valueOf(1002));
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 203), StringDecryptor.decryptString(new byte[]{}, 107));
                    // Mirrors FallbackHandler.jumpToClient. The extras, including 1002 as text,
                    // are appended to a base URL and also passed separately along with the
                    // activity's package name.
                    JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[]{}, 196), extras), activity.getPackageName(), extras);
                }
            }
        }, packageName);
    }
}

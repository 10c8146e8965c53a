/*
 * Sends the app id and token values from the plugin context to the server through
 * SdkManager.bindCommand and routes the asynchronous result. A result of 0 continues the handler
 * chain, -500 sends the user to a client activity with result code 1002, and any other value goes
 * to the context callback's verifyFailed. The context must be an SdkPluginContext with a non-null
 * activity, since the package name is read before the request is built.
 */
package com.vivo.sdkplugin.handlers;

import android.app.Activity;

import com.vivo.sdkplugin.SdkPluginContext;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.request.ServerRequest;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 远程验证
 */
public class RemoteVerifyStep implements HandlerStep {

    @Override
    public void handle(HandlerStep.HandlerContext context) {
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 103),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 62));
        // Declared final so the anonymous callback below can still reach it after handle has
        // returned.
        final SdkPluginContext pluginContext = (SdkPluginContext) context;
        // The host package name is passed as the last argument to bindCommand along with the
        // request.
        String packageName = pluginContext.getActivity().getPackageName();

        ServerRequest serverRequest = new ServerRequest();
        HashMap<String, String> params = new HashMap<>();
        String appId = pluginContext.getAppId();
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 145), appId);
        String accessToken = pluginContext.getAccessToken();
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 83), accessToken);
        String openToken = pluginContext.getOpenToken();
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), openToken);
        String authKey = pluginContext.getAuthKey();
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), authKey);
        serverRequest.setParams(params);
        // handle returns right after this call. Whether the chain continues is decided later in
        // onResult, so no code placed after this call can rely on the verification having
        // finished.
        SdkManager.getInstance().bindCommand(serverRequest, new ResultCallback() {
            @Override
            public void onResult(int result) {
                // For example, result 0 advances to the next step, -500 takes the jump branch, and
                // 403 goes straight to verifyFailed(403).
                if (result == 0) {
                    pluginContext.proceed();
                } else if (result == -500) {
                    // 跳转客户端处理
                    Activity activity = pluginContext.getActivity();
                    // Builds the jump the same way as ConfigJumpStep: code 1002 plus one fixed
                    // entry, with the map used both in the URL and as extra parameters.
                    HashMap<String, String> jumpParams = new HashMap<>();
                    String resultCode = String.valueOf(1002);
                    jumpParams.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), resultCode);
                    jumpParams.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 158),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
                    JumpUtils.jumpToClientActivity(activity,
                            UrlHelpers.appendParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 181),
                            jumpParams), activity.getPackageName(), jumpParams);
                } else {
                    // The server result code reaches the host callback unchanged, and proceed is
                    // not called, so the chain stops here.
                    pluginContext.getCallback().verifyFailed(result);
                }

            }
        }, packageName);
    }
}

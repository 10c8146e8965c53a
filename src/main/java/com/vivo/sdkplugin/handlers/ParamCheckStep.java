/*
 * Validates the plugin context before later steps run. The app id, access token, open token and
 * auth key must be non-empty, and the activity and callback must be non-null. The first failed
 * check picks the error message. On success the chain continues via proceed; otherwise AuthManager
 * is told of the failure with code 100 and the chain stops.
 */
package com.vivo.sdkplugin.handlers;

import android.text.TextUtils;

import com.vivo.sdkplugin.SdkPluginContext;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 参数校验
 */
public class ParamCheckStep implements HandlerStep {

    @Override
    public void handle(HandlerStep.HandlerContext context) {
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 194),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 12));
        SdkPluginContext pluginContext = (SdkPluginContext) context;

        String error;
        // Checks run in a fixed order and stop at the first failure. For example, with an empty
        // app id and a null callback, only the app id message is kept.
        if (TextUtils.isEmpty(pluginContext.getAppId())) {
            error = StringDecoder.decodeAndDecrypt(new byte[]{}, 174);
        } else if (pluginContext.getActivity() == null) {
            error = StringDecoder2.decodeAndDecrypt(new byte[]{}, 130);
        } else if (pluginContext.getCallback() == null) {
            error = StringDecoder.decodeAndDecrypt(new byte[]{}, 64);
        } else if (TextUtils.isEmpty(pluginContext.getAccessToken())) {
            error = StringDecoder2.decodeAndDecrypt(new byte[]{}, 122);
        } else if (TextUtils.isEmpty(pluginContext.getOpenToken())) {
            error = StringDecoder.decodeAndDecrypt(new byte[]{}, 26);
        } else if (TextUtils.isEmpty(pluginContext.getAuthKey())) {
            error = StringDecoder.decodeAndDecrypt(new byte[]{}, 123);
        } else {
            // A null error marks that every check passed, and it drives the branch below.
            error = null;
        }

        if (error == null) {
            LOG.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 209), StringDecoder2.decodeAndDecrypt(new byte[]{}, 141));
            context.proceed();
        } else {
            // A fixed prefix goes before the specific message, and the result is used only for the
            // log. onVerifyFailed receives just the code 100, not the text.
            error = StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + error;
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 214), error);
            AuthManager.getInstance().onVerifyFailed(100);
        }
    }
}

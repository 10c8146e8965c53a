/*
 * This handler checks the session's required fields in a fixed order before letting the chain go
 * on. Only the first missing field produces a message. If none is missing, the chain proceeds.
 * Otherwise the failure is logged with that message and reported to AuthManager with code 100, and
 * proceed is never called.
 */
package com.vivo.sdkplugin.handlers;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginSession;
import com.vivo.unionsdk.control.AuthManager;
import com.vivo.unionsdk.utils.LOG;

public class ParamCheckHandler implements Handler2 {
    @Override
    public void handle(Handler2.HandlerContext context) {
        LOG.d(XorDecoder.decode(new byte[]{}, 79), XorDecoder.decode(new byte[]{}, 31));
        PluginSession session = (PluginSession) context;
        // Message for the first missing parameter, empty when all are present
        String message = "";
        // The order of checks is appId, activity, verifier, openId, userId, then token.
        // TextUtils.isEmpty treats both null and a zero-length string as missing, so a blank appId
        // fails exactly like an absent one.
        if (TextUtils.isEmpty(session.getAppId())) {
            message = XorDecoder.decode(new byte[]{}, 182);
        } else if (session.getActivity() == null) {
            message = StringDecryptor.decryptString(new byte[]{}, 125);
        } else if (session.getVerifier() == null) {
            message = XorDecoder.decode(new byte[]{}, 37);
        } else if (TextUtils.isEmpty(session.getOpenId())) {
            message = StringDecryptor.decryptString(new byte[]{}, 44);
        } else if (TextUtils.isEmpty(session.getUserId())) {
            message = XorDecoder.decode(new byte[]{}, 93);
        } else if (TextUtils.isEmpty(session.getToken())) {
            message = StringDecryptor.decryptString(new byte[]{}, 103);
        }
        // A still-empty message means no branch above matched, so every field passed.
        if (TextUtils.isEmpty(message)) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 96), XorDecoder.decode(new byte[]{}, 158));
            context.proceed();
            return;
        }
        String info = XorDecoder.decode(new byte[]{}, 28) + message;
        LOG.i(XorDecoder.decode(new byte[]{}, 48), info);
        // The failure goes to AuthManager rather than to the session's verifier. The chain stops
        // here because proceed is skipped.
        AuthManager.getInstance().onVerifyFailed(100);
    }
}

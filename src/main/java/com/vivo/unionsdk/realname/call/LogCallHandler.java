/*
 * Fallback handler that logs the call name as an error and does nothing else; the call's
 * SdkCallback is never invoked, so the caller gets no result.
 */
package com.vivo.unionsdk.realname.call;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

public class LogCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient sdkClient, SdkCall sdkCall) {
        final String prefix = StringDecryptor.decryptString(new byte[]{}, 196);
        final String invokeMethod = sdkCall.getCall();
        LOG.e(XorDecoder.decode(new byte[]{}, 9), prefix + invokeMethod);
    }
}

/*
 * Fallback handler for calls with no dedicated handler. It never uses the client and only logs an
 * error made of a decoded prefix plus the call name.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 打印错误日志的 CallHandler
 */
public class LogCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 71) + call.getCall();
        LOG.e(StringDecoder.decode(new byte[]{}, 75), msg);
    }
}

/*
 * Picks a handler for an SdkCall by comparing its call name with one decoded name: a match gets a
 * RealNameCallHandler and any other name gets a LogCallHandler.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.template.SdkCall;

import app.crypto.codec.StringDecoder2;

/**
 * 创建 CallHandler 的工厂方法
 */
public class CallHandlerFactory {
    public static CallHandler create(SdkCall call) {
        String name = call.getCall();
        if (name.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 163))) {
            return new RealNameCallHandler();
        }
        return new LogCallHandler();
    }
}

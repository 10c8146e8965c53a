/*
 * Chooses a handler for an SdkCall by its name: one fixed name gets RealNameCallHandler, and every
 * other name gets LogCallHandler.
 */
package com.vivo.unionsdk.realname.call;

import app.crypto.strings.StringDecryptor;

import com.vivo.unionsdk.open.template.SdkCall;

public class CallHandlerFactory {
    public static CallHandler create(SdkCall sdkCall){
        String name = sdkCall.getCall();
        if (name.equals(StringDecryptor.decryptString(new byte[]{}, 217))) {
            return new RealNameCallHandler();
        }
        return new LogCallHandler();
    }
}

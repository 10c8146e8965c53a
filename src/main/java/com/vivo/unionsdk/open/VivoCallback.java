package com.vivo.unionsdk.open;

/** The answer to a command sent to the service app. */
public interface VivoCallback {
    void onCallbackResult(String type, String code, String msg);
}

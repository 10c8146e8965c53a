package com.vivo.sdkplugin.callback;

/** Hears the service app's answer (a result code) to a request. */
public interface ResultCallback {
    void onResult(int result);
}

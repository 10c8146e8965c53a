package com.vivo.unionsdk.open;

/** Fired when the SDK has finished its init. */
public interface SdkInitCallback {
    void onInitFinished();
}

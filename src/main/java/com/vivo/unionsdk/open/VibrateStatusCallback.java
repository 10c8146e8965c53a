package com.vivo.unionsdk.open;

/** Whether the phone's game vibration is on. */
public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}

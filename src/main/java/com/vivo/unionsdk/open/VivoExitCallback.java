package com.vivo.unionsdk.open;

/** The player's answer to the exit question. */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}

package com.vivo.unionsdk.open;

/**
 * Told whether the player confirmed leaving the game.
 */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}

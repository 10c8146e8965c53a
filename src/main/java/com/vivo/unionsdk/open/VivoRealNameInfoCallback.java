package com.vivo.unionsdk.open;

/**
 * Told the player's real-name status.
 */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int status);

    void onGetRealNameInfoFailed();
}

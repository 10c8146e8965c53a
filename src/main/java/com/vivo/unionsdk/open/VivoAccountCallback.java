package com.vivo.unionsdk.open;

/**
 * Told the outcome of a vivo account login.
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String userName, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}

package com.vivo.unionsdk.open;

/** The result of the purchase verification. */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}

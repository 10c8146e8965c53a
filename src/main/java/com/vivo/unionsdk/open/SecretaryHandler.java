package com.vivo.unionsdk.open;

/** The service app's message secretary. */
public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int count);

    void onMessageCountChanged(int count);
}

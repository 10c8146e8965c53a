package com.vivo.unionsdk.account;

/** Hears that the account's cookies are in the WebView (or that there were none to sync). */
public interface SyncCallback {
    void onComplete();
}

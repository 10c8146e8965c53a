package com.vivo.unionsdk.open;

/** The game's channel as read from the APK or the server. */
public interface ChannelInfoCallback {
    void onReadResult(String channel);
}

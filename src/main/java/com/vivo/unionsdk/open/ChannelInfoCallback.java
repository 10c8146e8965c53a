package com.vivo.unionsdk.open;

/**
 * Told the channel information that was read.
 */
public interface ChannelInfoCallback {
    void onReadResult(String result);
}

package com.vivo.mobilead.util.broadcast;

/** Receives the ad SDK's broadcast messages. */
public interface MessageListener {
    void onMessage(BroadcastMessage message);
}

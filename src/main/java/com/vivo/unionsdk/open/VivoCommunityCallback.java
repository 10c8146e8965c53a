package com.vivo.unionsdk.open;

/** The game's community entry. */
public interface VivoCommunityCallback {
    void onCommunityResult(boolean success, String url, String msg);
}

package app.ads.core.network;

/** Follows the device's network changes once registered. */
public interface NetworkCallback {
    void register();
}

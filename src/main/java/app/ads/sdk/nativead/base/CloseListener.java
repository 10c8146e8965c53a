package app.ads.sdk.nativead.base;

/**
 * Told when a native ad is closed.
 */
public interface CloseListener {
    void onClose();
}

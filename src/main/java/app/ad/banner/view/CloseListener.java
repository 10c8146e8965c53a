/*
 * A single callback, onClose, registered on an AdListener through OOoo0o0.
 */
package app.ad.banner.view;

public interface CloseListener {
    void onClose();
}

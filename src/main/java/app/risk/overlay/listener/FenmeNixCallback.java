/*
 * Single no-argument callback, so a lambda can implement it.
 */
package app.risk.overlay.listener;

/**
 * 广告回调接口
 * 
 */
public interface FenmeNixCallback {
    void onCallback();
}

package com.vivo.mobilead.small;

/** What the media hears of its small-card ad: ready, shown, clicked, closed. */
public interface VivoNativeSmallCardListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}

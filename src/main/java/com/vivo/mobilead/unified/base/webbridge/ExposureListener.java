package com.vivo.mobilead.unified.base.webbridge;

/** Told when an ad view is drawn on screen. */
public interface ExposureListener {

    void onExposure();
}

package com.vivo.mobilead.unified.base.view.floatlayer;

import android.view.View;

/** What a float layer tells its host: a speed-up of the video under it starts or ends, and the layer closed. */
public interface FloatLayerSpeedupListener {
    void onSpeedupStart(View view);

    void onSpeedupEnd(View view);

    void onFloatLayerClosed();
}

package com.vivo.mobilead.unified.base.interaction.popup;

import android.view.View;

/** What an interactive template node tells its host: a long press on it, its release, and a click it made. */
public interface AdCallback {
    void onLongPress(View view);

    void onRelease(View view);

    void onClicked();
}

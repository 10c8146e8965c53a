package com.vivo.mobilead.unified.base.webbridge;

import android.view.View;

import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;

/** Told which of a two-button view's buttons was clicked, where, and from which click source. */
public interface ActionButtonListener {
    void onLeftClick(View view, ClickEventInfo eventInfo, int clickSource);

    void onRightClick(View view, ClickEventInfo eventInfo, int clickSource);
}

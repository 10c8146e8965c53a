package com.vivo.mobilead.unified.base.popup.dialog.callback;

import android.view.View;

import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;

/** Told which action a popup dialog's view ran (e.g. 503 button, 504 skip, 505 ad area), where, and from which click source. */
public interface ActionListener {
    void onAction(View view, int action, ClickEventInfo eventInfo, int clickSource);
}

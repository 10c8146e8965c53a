package com.vivo.mobilead.dialog;

import com.vivo.mobilead.model.ViewClickInfo;

/** A view that records the touch that clicked it. */
public interface ClickInfoProvider {
    ViewClickInfo getClickInfo();
}

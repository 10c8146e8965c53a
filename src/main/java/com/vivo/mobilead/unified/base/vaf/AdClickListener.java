package com.vivo.mobilead.unified.base.vaf;

import com.vivo.ad.model.ClickExtraInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Hears the clicks on a template's nodes: a tap, a gesture (slide, shake) and a widget's own trigger. */
public interface AdClickListener {
    void onClick(ViewBase view, boolean autoDownload, String param, int rawX, int rawY, int x, int y);

    void onGestureClick(ViewBase view, boolean autoDownload, String param, int type, double value,
                        int rawX, int rawY, int x, int y);

    void onWidgetTrigger(ViewBase view, ClickExtraInfo extraInfo, boolean autoDownload);
}

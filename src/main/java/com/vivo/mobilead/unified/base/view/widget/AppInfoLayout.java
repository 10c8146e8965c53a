package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdInfoBar;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;

/** The app's facts and its three links under a card's image; a click on the row reaches its listener. */
public class AppInfoLayout extends AdInfoBar {
    public AppInfoLayout(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            widgetClickListener.onClick(view, AdClickInfo.create(downX, downY, upX, upY, false, ClickType.CLICK).setView(view));
        }
    }
}

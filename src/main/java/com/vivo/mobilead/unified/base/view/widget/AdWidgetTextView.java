package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickInfo;

/** A text button of an ad that records where it was touched and hands its clicks on as AdClickInfo. */
public class AdWidgetTextView extends ClickableAdView {

    public AdWidgetTextView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view, AdClickInfo.create(rawX, rawY, touchX, touchY, true, 0).setView(view));
        }
    }
}

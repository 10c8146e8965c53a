package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/**
 * A widget of an ad view was clicked; the click info carries the touch point and the view's facts.
 */
public interface AdWidgetClickListener {
    void onClick(View view, AdClickInfo clickInfo);
}

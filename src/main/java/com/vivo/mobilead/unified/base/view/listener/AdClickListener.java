package com.vivo.mobilead.unified.base.view.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/** Hears the clicks that a gesture (a shake, or a slide or tap on a view) makes on an ad. */
public interface AdClickListener {

    void onClick(AdClickInfo clickInfo);

    void onViewClick(View view, AdClickInfo clickInfo);
}

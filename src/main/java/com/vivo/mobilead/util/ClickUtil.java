package com.vivo.mobilead.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** Makes a part of an ad card a widget: its clicks reach the listener with the touch point and the view's facts. */
public class ClickUtil {

    /** Binds the view's clicks in place of the previous binding and returns the new one. */
    public static View.OnClickListener bindClick(Context context, View view, AdConfig item, View.OnClickListener previous,
                                                 final AdWidgetClickListener listener) {
        final float[] touch = new float[4];
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touch[0] = event.getRawX();
                    touch[1] = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touch[2] = event.getX();
                    touch[3] = event.getY();
                }
                return false;
            }
        });
        View.OnClickListener binding = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                AdClickInfo clickInfo = AdClickInfo.create(touch[0], touch[1], touch[2], touch[3], true, ApiConfig.ClickScene.WIDGET)
                        .fillFromView(v);
                listener.onClick(v, clickInfo);
            }
        };
        view.setOnClickListener(binding);
        return binding;
    }
}

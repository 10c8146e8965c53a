package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** A text button of an ad that records where it was touched and hands its clicks on as AdClickInfo. */
public class AdWidgetTextView extends TextView implements View.OnClickListener {

    private AdWidgetClickListener clickListener;
    private float rawX;
    private float rawY;
    private float clickX;
    private float clickY;

    public AdWidgetTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            rawX = event.getRawX();
            rawY = event.getRawY();
            clickX = event.getX();
            clickY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view, AdClickInfo.create(rawX, rawY, clickX, clickY, true, 0).setView(view));
        }
    }
}

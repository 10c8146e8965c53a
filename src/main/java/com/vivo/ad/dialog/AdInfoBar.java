package com.vivo.ad.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A row of an ad's facts that records where it was pressed and released (in the view) and holds
 * the listener its clicks go to; subclasses build the click info in onClick.
 */
public class AdInfoBar extends LinearLayout implements View.OnClickListener {
    protected AdWidgetClickListener widgetClickListener;
    protected float downX;
    protected float downY;
    protected float upX;
    protected float upY;

    public AdInfoBar(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }
}

package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDataUtils;

/** The ad's download button: its text tells the download's state (download, pause, install, open). */
public class ActionButton extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int clickState;
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    private AdConfig adItem;

    public ActionButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setInstallText(String text) {
        setText(text);
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    /** Binds the ad and the state its clicks report. */
    public void bindItem(AdConfig item, int state) {
        this.adItem = item;
        this.clickState = state;
    }

    /** Shows the button text the ad carries. */
    public void setText(AdConfig item) {
        this.adItem = item;
        setText(AdDataUtils.getButtonText(getContext(), item));
    }

    /** Back to the first state, before any click. */
    public void reset() {
        clickState = 0;
    }

    /** Shows the bound ad's text again. */
    public void refresh() {
        if (adItem != null) {
            setText(adItem);
        }
    }

    protected void applyClickState(int state) {
        this.clickState = state;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }
}

package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DensityUtils;

/** The ad's download button: its text tells the download's state (download, pause, install, open). */
public class ActionButton extends ClickableAdView {
    protected int clickState;
    private AdConfig adItem;
    private boolean scrollClickEnabled = true;
    private float downX;
    private float downY;

    public ActionButton(Context context) {
        super(context);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    /** The button's plain look: white text centred on a rounded blue ground. */
    public void initStyle() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(16);
        int padding = DensityUtils.dip2px(getContext(), 10);
        setPadding(padding, padding, padding, padding);
        setBackground(com.vivo.ad.endcard.ShapeDrawableFactory.createRoundRect(getContext(), 22, "#3A7BF6"));
    }

    /** Whether a touch that slides across the button still counts as a click. */
    public void setScrollClcikEnable(boolean enabled) {
        this.scrollClickEnabled = enabled;
    }

    protected void applyClickState(int state) {
        this.clickState = state;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !scrollClickEnabled
                && Math.hypot(event.getX() - downX, event.getY() - downY) > DensityUtils.dip2px(getContext(), 8)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            applyClickState(clickState);
            clickListener.onClick(view, AdClickInfo.create(rawX, rawY, touchX, touchY, true, ClickType.CLICK));
        }
    }
}

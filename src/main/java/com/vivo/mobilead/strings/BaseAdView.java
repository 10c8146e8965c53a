package com.vivo.mobilead.strings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;

/** The frame an ad card is built on: it records the touch point and hands the card's clicks to its callback. */
public abstract class BaseAdView extends FrameLayout {

    /** What a card tells the ad that shows it: the card, a widget on it or its close button was clicked. */
    public interface AdCallback {
        void onItemClick(View view, AdConfig adItem, AdClickInfo clickInfo);

        void onWidgetClick(View view, AdConfig adItem, AdClickInfo clickInfo);

        void onCloseClick();
    }

    protected AdCallback adCallback;
    protected View.OnClickListener clickBinding;
    protected int displayMode;
    protected AdConfig pendingItem;
    protected float touchDownX;
    protected float touchDownY;
    protected float touchUpX;
    protected float touchUpY;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /** Binds an ad and its display mode; a card that is bound through its own setters keeps this as it is. */
    public void bindData(AdConfig item, int displayMode) {
    }

    public int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDefaultHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The card is bound: it shows. */
    protected static void notifyBound(BaseAdView view, AdConfig item) {
        view.setVisibility(item != null ? View.VISIBLE : View.GONE);
    }

    /** The line under the title: the ad's description. */
    protected String getSubtitleTextOf(AdConfig item) {
        return item.getDesc();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = event.getX();
            touchUpY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}

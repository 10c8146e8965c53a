package com.vivo.mobilead.unified.base.view.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.AdLayoutUtils;

/**
 * A template node laid over an embedded interactive ad: a tap in its area (the size info: offset width/height,
 * size marginX/marginY, in dp; the whole node when it has no size) goes to the click listener.
 */
public class AdClickOverlay extends NativeViewBase {

    private ViewBase targetView;
    private BaseAdInfo adInfo;
    private AdSizeInfo sizeInfo;
    private int click2;
    private AdWidgetClickListener clickListener;

    @SuppressLint("ClickableViewAccessibility")
    public AdClickOverlay(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new View(context.forViewConstruction());
        __mNative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && isInArea(event)) {
                    AdClickInfo clickInfo = new AdClickInfo()
                            .setRawX((int) event.getRawX())
                            .setRawY((int) event.getRawY())
                            .setX((int) event.getX())
                            .setY((int) event.getY())
                            .setDirectClick(true)
                            .setActionType(adInfo != null ? adInfo.getType() : -1)
                            .setAdInfo(adInfo)
                            .setScene(click2)
                            .setClickArea(mClickArea + "")
                            .setView(v);
                    clickListener.onClick(v, clickInfo);
                }
                return true;
            }
        });
    }

    private boolean isInArea(MotionEvent event) {
        if (sizeInfo == null || sizeInfo.getMarginX() <= 0 || sizeInfo.getMarginY() <= 0) {
            return true;
        }
        float left = AdLayoutUtils.dpToPx(mContext, sizeInfo.getWidth()) * mScaleFactor;
        float top = AdLayoutUtils.dpToPx(mContext, sizeInfo.getHeight()) * mScaleFactor;
        return event.getX() >= left && event.getX() <= left + AdLayoutUtils.dpToPx(mContext, sizeInfo.getMarginX()) * mScaleFactor
                && event.getY() >= top && event.getY() <= top + AdLayoutUtils.dpToPx(mContext, sizeInfo.getMarginY()) * mScaleFactor;
    }

    public void setTargetView(ViewBase targetView) {
        this.targetView = targetView;
    }

    public void setClickArea(int clickArea) {
        this.mClickArea = clickArea;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setSizeInfo(AdSizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    /** The click scene handed with the overlay's clicks. */
    public void setClick2(int click2) {
        this.click2 = click2;
    }

    public void setOverlayDrawable(Drawable drawable) {
        __mNative.setBackground(drawable);
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class Builder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdClickOverlay(context, viewCache);
        }
    }
}

package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.vivo.ad.model.PaddingInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;

/**
 * A guide laid over the end card that asks for a slide: a slide that starts inside its area and runs at least the
 * threshold distance reaches the listener as an AdClickInfo of the slide kind.
 */
public class SlideGuideView extends ImageView {
    private AdWidgetClickListener clickListener;
    private float distanceThreshold;
    private PaddingInfo slideArea;
    private float downX;
    private float downY;
    private boolean tracking;

    public SlideGuideView(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    /** The shortest slide (dp) that counts. */
    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    /** The insets (dp) of the area a slide must start in; none: the whole view. */
    public void setSlideArea(PaddingInfo slideArea) {
        this.slideArea = slideArea;
    }

    private boolean inArea(float x, float y) {
        if (slideArea == null) {
            return true;
        }
        Context context = getContext();
        return x >= DensityUtils.dip2px(context, slideArea.getLeft())
                && x <= getWidth() - DensityUtils.dip2px(context, slideArea.getRight())
                && y >= DensityUtils.dip2px(context, slideArea.getTop())
                && y <= getHeight() - DensityUtils.dip2px(context, slideArea.getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tracking = inArea(downX, downY);
                return tracking;
            case MotionEvent.ACTION_UP:
                double distance = Math.hypot(event.getX() - downX, event.getY() - downY);
                if (tracking && clickListener != null
                        && distance >= DensityUtils.dip2px(getContext(), distanceThreshold)) {
                    AdClickInfo info = AdClickInfo.create(event.getRawX(), event.getRawY(), event.getX(), event.getY(),
                            false, ClickType.SLIDE).setSlideDistance(distance);
                    CommonUtil.attachViewInfo(this, info);
                    clickListener.onClick(this, info);
                }
                tracking = false;
                return true;
            default:
                return tracking;
        }
    }
}

package com.vivo.mobilead.unified.base.vaf;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a finger sliding over a template widget's target view: how far it went against the distance a
 * slide needs. A complete slide is a gesture click on the widget.
 */
public class TouchTracker implements View.OnTouchListener {
    private final ViewBase widget;
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionParam;
    private int adType;
    private float slideDistance;
    private AdClickListener clickListener;

    public TouchTracker(ViewBase widget, View targetView, AdConfig ad) {
        this.widget = widget;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSlideDistance(float slideDistance) {
        this.slideDistance = slideDistance;
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void reset() {
        points.clear();
    }

    public void addTouchPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    /** The slide's length from its first to its last point, as a share of the distance it needs. */
    public double getSlideProgress() {
        if (points.size() < 2 || slideDistance <= 0) {
            return 0;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        return Math.hypot(last.first - first.first, last.second - first.second) / slideDistance;
    }

    public boolean isSlideComplete(double progress) {
        return progress >= 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reset();
        }
        addTouchPoint(new Pair<>(event.getRawX(), event.getRawY()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double progress = getSlideProgress();
            if (isSlideComplete(progress) && clickListener != null) {
                clickListener.onGestureClick(widget, autoDownload, actionParam, adType, progress,
                        (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }
}

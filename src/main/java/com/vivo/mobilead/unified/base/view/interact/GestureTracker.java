package com.vivo.mobilead.unified.base.view.interact;

import android.util.Pair;

import com.vivo.ad.model.BaseAdInfo;

/** Follows the points of a touch on an interactive ad and judges whether the slide counts as a click. */
public interface GestureTracker {

    void reset();

    void addTouchPoint(Pair<Float, Float> point);

    double getFloorPrice(BaseAdInfo adInfo);

    boolean checkFloorPrice(double value);

    double getBidPrice(BaseAdInfo adInfo);

    boolean checkBidPrice(double value);

    void setPaused(boolean paused);
}

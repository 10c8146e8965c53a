package com.vivo.mobilead.unified.base.view;

import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.TouchAreaConfig;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.unified.base.view.widget.AdClickOverlay;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the points of a touch on a template's interactive node and judges whether a slide counts as a click:
 * it must go upward (less than a right angle from straight up) and end before a long press would.
 */
public class AdTouchListener {

    private static final double MAX_ANGLE = 90;

    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private long firstTime;
    private long lastTime;
    private long longPressTime = new TouchAreaConfig().getLongPressTime();
    private boolean paused;

    public AdTouchListener(ViewBase viewBase, View view) {
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        lastTime = SystemClock.uptimeMillis();
        if (points.isEmpty()) {
            firstTime = lastTime;
        }
        points.add(point);
    }

    public int getPointCount() {
        return points.size();
    }

    /** The slide's angle from straight up, in degrees (0 up, 180 down); -1 before two points. */
    public double getAngle(BaseAdInfo info) {
        if (points.size() < 2) {
            return -1;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        return Math.toDegrees(Math.atan2(Math.abs(last.first - first.first), first.second - last.second));
    }

    public boolean isAngleValid(double angle) {
        return !paused && angle >= 0 && angle < MAX_ANGLE;
    }

    /** How long the slide took, in milliseconds. */
    public double getDuration(BaseAdInfo info) {
        TouchAreaConfig config = info == null ? null : info.getTouchConfig();
        if (config != null) {
            longPressTime = config.getLongPressTime();
        }
        return lastTime - firstTime;
    }

    public boolean isDurationValid(double duration) {
        return duration >= 0 && duration < longPressTime;
    }

    /** The handlers hand these on; the judgement of a slide reads none of them. */
    public void setClickOverlay(AdClickOverlay clickOverlay) {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
    }

    public void setAdType(int adType) {
    }

    public void setScaledHeight(float scaledHeight) {
    }

    public void setMaxDistance(float maxDistance) {
    }

    public void setClickListener(AdClickListener clickListener) {
    }

    public void setVafContext(VafContext vafContext) {
    }

    public void setScale(float scale) {
    }
}

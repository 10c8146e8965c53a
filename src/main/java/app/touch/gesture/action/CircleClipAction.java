/*
 * Builds a path of circles and a grid of touched cells from the points the listener passes in,
 * each cell as wide as one circle's diameter. The grid and its bit mask are built on the first
 * onTouchMove call, and again after resetModeIfNeeded zeroes columnCount. applyClip removes the
 * accumulated circles from what the view draws. The pending flag gates reporting: with a minimum
 * duration it stays false until onTouchUp has run once.
 */
package app.touch.gesture.action;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.sdk.core.common.bits.BitMask;
import app.sdk.core.touch.gesture.clip.ClipLayer;
import app.sdk.core.touch.param.ClipValueParser;

/**
 * Clips circles out of the view along the touch path and marks the touched grid cells;
 * reports a result once the touched share of cells reaches the configured percentage.
 */
public class CircleClipAction implements TouchAction, ClipLayer {

    /**
     * Parsed from params: dm turns on reporting during moves and from onTouchUp, et is the percent
     * threshold, er the radius, imnd the minimum duration, and ers and erf choose whether a start
     * or end result clears the path.
     */
    public final boolean dmEnabled;
    public final int percentThreshold;
    public final int radius;
    public final int cellSize;
    public final Path clipPath = new Path();
    public boolean pending;
    public final int minDurationInner;
    public final int startEffect;
    public final int endEffect;
    public final ActionConfig config;

    /**
     * Grid and view sizes captured when the grid is built; a columnCount of 0 marks the grid for
     * rebuilding.
     */
    public int columnCount;
    public int rowCount;
    public int viewWidth;
    public int viewHeight;
    public BitMask cellMask;

    public CircleClipAction(ActionConfig config) {
        this.config = config;
        JSONObject params = config.params;
        if (params != null && params.length() > 0) {
            this.dmEnabled = params.optInt("dm") == 1;
            this.minDurationInner = params.optInt("imnd", 0);
            // hasMinDuration reads minDurationInner, which is assigned on the line above, so
            // pending starts true only when there is no minimum duration.
            this.pending = !hasMinDuration();
            this.percentThreshold = params.optInt("et");
            this.radius = ClipValueParser.parse(params.opt("er")).getRadius();
            // One cell spans a full circle's diameter.
            this.cellSize = radius * 2;
            this.startEffect = params.optInt("ers", 0);
            this.endEffect = params.optInt("erf", 0);
        } else {
            this.dmEnabled = false;
            this.pending = !hasMinDuration();
            this.percentThreshold = 0;
            this.radius = 0;
            this.cellSize = 0;
            this.startEffect = 0;
            this.endEffect = 0;
            this.minDurationInner = 0;
        }
    }

    @Override
    public ClipLayer getClipLayer() {
        return this;
    }

    @Override
    public boolean isClipAction() {
        return true;
    }

    @Override
    public void applyClip(Canvas canvas, int viewWidth, int viewHeight) {
        if (!clipPath.isEmpty()) {
            // DIFFERENCE keeps drawing everywhere except inside the circles; an empty path leaves
            // the canvas unclipped.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, int viewWidth, int viewHeight) {}

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        float x = event.getX();
        float y = event.getY();

        // Points outside the view mark no cell and add no circle.
        if (x < 0 || x > viewWidth || y < 0 || y > viewHeight) {
            return null;
        }

        updateCell(x, y);
        boolean lastResult;
        boolean modeEnabled;

        modeEnabled = dmEnabled;
        // Reports only when pending, dm and a reached threshold all hold. If the start effect then
        // clears the path, this point's circle is not added.
        lastResult = pending && modeEnabled && isThresholdReached();
        if (!(lastResult && resetModeIfNeeded(true, view))) {
            clipPath.addCircle(x, y, radius, Path.Direction.CW);
            view.invalidate();
        }

        return lastResult ? Boolean.TRUE : null;
    }

    /**
     * Runs its check once: it sets pending, so later calls return null, and reports when dm is on
     * and the threshold is reached.
     */
    @Override
    public Boolean onTouchUp(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        boolean lastResult;
        if (!pending) {
            pending = true;
            lastResult = dmEnabled && isThresholdReached();
            resetModeIfNeeded(lastResult, view);
        } else {
            lastResult = false;
        }

        return lastResult ? Boolean.TRUE : null;
    }

    /**
     * Builds the grid when needed: a 300 by 200 view with radius 25 gives 50-pixel cells, 6
     * columns, 4 rows and a 24-bit mask. Then it marks the cell and adds a circle; it never
     * reports a result.
     */
    @Override
    public Boolean onTouchMove(View view, MotionEvent event, PointF startPoint) {
        float x = event.getX();
        float y = event.getY();

        if (columnCount <= 0) {
            viewWidth = view.getWidth();
            viewHeight = view.getHeight();
            columnCount = (int) Math.ceil(viewWidth * 1.0 / cellSize);
            rowCount = (int) Math.ceil(viewHeight * 1.0 / cellSize);
            cellMask = new BitMask(columnCount * rowCount);
        }

        updateCell(x, y);
        clipPath.addCircle(x, y, radius, Path.Direction.CW);
        view.invalidate();
        return null;
    }

    /**
     * A reached threshold while pending reports TRUE and applies the start effect; otherwise the
     * end effect is applied.
     */
    @Override
    public Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        boolean lastResult;

        lastResult = pending && isThresholdReached();
        resetModeIfNeeded(lastResult, view);
        return lastResult ? Boolean.TRUE : null;
    }

    /**
     * Effect 1 clears the path, redraws and forces a grid rebuild; the return value tells whether
     * that happened.
     */
    public final boolean resetModeIfNeeded(boolean start, View view) {
        if ((start ? startEffect : endEffect) == 1) {
            clipPath.reset();
            view.invalidate();
            columnCount = 0;
            return true;
        }
        return false;
    }

    /**
     * Points on or past an edge clamp to the first or last cell. Bits are column-major: x 120 and
     * y 70 with 50-pixel cells and 4 rows set bit 2 * 4 + 1 = 9.
     */
    public final void updateCell(float x, float y) {
        int column;
        int row;
        if (x <= 0) {
            column = 0;
        } else if (x >= viewWidth) {
            column = columnCount - 1;
        } else {
            column = (int) x / cellSize;
        }

        if (y <= 0) {
            row = 0;
        } else if (y >= viewHeight) {
            row = rowCount - 1;
        } else {
            row = (int) y / cellSize;
        }
        cellMask.setBit(column * rowCount + row, true);
    }

    /**
     * Integer percent, truncated: 11 of 24 cells gives 1100 / 24 = 45, which meets a threshold of
     * 45.
     */
    public final boolean isThresholdReached() {
        return (cellMask.countSet() * 100 / cellMask.getSize()) >= percentThreshold;
    }

    /**
     * Restores pending for the next gesture: true only when there is no minimum duration.
     */
    @Override
    public void resetPending() {
        pending = !hasMinDuration();
    }

    /**
     * Negative values clamp to 0.
     */
    @Override
    public int getMinDuration() {
        return minDurationInner <= 0 ? 0 : minDurationInner;
    }

    @Override
    public ActionConfig getConfig() {
        return config;
    }

    @Override
    public boolean hasMinDuration() {
        return minDurationInner > 0;
    }
}

package app.touch.gesture.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.sdk.core.touch.gesture.clip.ClipLayer;
import app.sdk.core.touch.param.ClipValueParser;

/**
 * A tap with a ripple: while pressed a translucent circle of radius "rr" is drawn at the finger.
 * The tap fires on release inside the view, or on press when the touch mode is 1. While the card
 * is locked it fires FALSE, which leaves the gesture to others.
 */
public class RippleAction implements TouchAction, ClipLayer {

    public static final int TOUCH_MODE_PRESS = 1;

    public final ActionConfig config;
    public final boolean locked;
    public final int touchMode;
    public final int radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean pressed;
    public float x;
    public float y;

    public RippleAction(ActionConfig config, boolean locked, int touchMode) {
        this.config = config;
        this.locked = locked;
        this.touchMode = touchMode;
        this.radius = radiusOf(config.params);
        paint.setColor(0x40FFFFFF);
    }

    /** A ripple needs a radius and a card area to draw in. */
    public static boolean isApplicable(JSONObject params, Rect bounds) {
        return radiusOf(params) > 0 && bounds != null && !bounds.isEmpty();
    }

    private static int radiusOf(JSONObject params) {
        return params == null ? 0 : ClipValueParser.parse(params.opt("rr")).getRadius();
    }

    private Boolean fire() {
        return locked ? Boolean.FALSE : Boolean.TRUE;
    }

    @Override
    public Boolean onTouchMove(View view, MotionEvent event, PointF startPoint) {
        pressed = true;
        x = event.getX();
        y = event.getY();
        view.invalidate();
        return touchMode == TOUCH_MODE_PRESS ? fire() : null;
    }

    @Override
    public Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        boolean wasPressed = pressed;
        pressed = false;
        view.invalidate();
        boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
                && event.getY() >= 0 && event.getY() <= view.getHeight();
        if (wasPressed && inside && touchMode != TOUCH_MODE_PRESS
                && event.getAction() == MotionEvent.ACTION_UP) {
            return fire();
        }
        return null;
    }

    @Override
    public void applyClip(Canvas canvas, int viewWidth, int viewHeight) {}

    @Override
    public void drawOverlay(Canvas canvas, int viewWidth, int viewHeight) {
        if (pressed && radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public void resetPending() {
        pressed = false;
    }

    @Override
    public boolean isClipAction() {
        return false;
    }

    @Override
    public ClipLayer getClipLayer() {
        return this;
    }

    @Override
    public ActionConfig getConfig() {
        return config;
    }
}

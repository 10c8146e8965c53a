package app.touch.gesture.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.sdk.core.touch.gesture.clip.ClipLayer;
import app.ui.touch.swipe.TranslationConfig;

/**
 * Tints the view while it is pressed. When its params allow dragging ("dg" 1, see
 * TranslationConfig) the view follows the finger and settles on release. It never fires.
 */
public class HighlightAction implements TouchAction, ClipLayer {

    public final ActionConfig config;
    public final TranslationConfig translation;
    public final Paint paint = new Paint();
    public boolean pressed;

    public HighlightAction(ActionConfig config) {
        this.config = config;
        this.translation = config.params == null ? null : TranslationConfig.parse(config.params);
        paint.setColor(0x33000000);
    }

    @Override
    public Boolean onTouchMove(View view, MotionEvent event, PointF startPoint) {
        pressed = true;
        if (translation != null) {
            translation.startDrag(view, startPoint);
        }
        view.invalidate();
        return null;
    }

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        if (translation != null) {
            translation.moveView(view, rawPoint);
        }
        return null;
    }

    @Override
    public Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        pressed = false;
        if (translation != null) {
            translation.settle(false, view);
        }
        view.invalidate();
        return null;
    }

    @Override
    public void applyClip(Canvas canvas, int viewWidth, int viewHeight) {}

    @Override
    public void drawOverlay(Canvas canvas, int viewWidth, int viewHeight) {
        if (pressed) {
            canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        }
    }

    @Override
    public void resetPending() {
        pressed = false;
    }

    @Override
    public boolean isClipAction() {
        // Only a draggable highlight needs the move events.
        return translation != null;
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

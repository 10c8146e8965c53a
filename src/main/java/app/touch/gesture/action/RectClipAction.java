package app.touch.gesture.action;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.sdk.core.touch.gesture.clip.ClipLayer;

/**
 * Clears the rectangle spanned by the down point and the finger from what the view draws, and
 * reports TRUE on release once that rectangle covers at least "et" percent of the view.
 */
public class RectClipAction implements TouchAction, ClipLayer {

    public final ActionConfig config;
    public final int percentThreshold;
    public final RectF clipRect = new RectF();
    public float downX;
    public float downY;

    public RectClipAction(ActionConfig config) {
        this.config = config;
        JSONObject params = config.params;
        this.percentThreshold = params == null ? 0 : params.optInt("et");
    }

    @Override
    public Boolean onTouchMove(View view, MotionEvent event, PointF startPoint) {
        downX = event.getX();
        downY = event.getY();
        clipRect.setEmpty();
        return null;
    }

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        float x = Math.max(0, Math.min(event.getX(), view.getWidth()));
        float y = Math.max(0, Math.min(event.getY(), view.getHeight()));
        clipRect.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
        view.invalidate();
        return null;
    }

    @Override
    public Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        float area = (float) view.getWidth() * view.getHeight();
        if (area <= 0) {
            return null;
        }
        int percent = (int) (clipRect.width() * clipRect.height() * 100 / area);
        return percent >= percentThreshold ? Boolean.TRUE : null;
    }

    @Override
    public void applyClip(Canvas canvas, int viewWidth, int viewHeight) {
        if (!clipRect.isEmpty()) {
            canvas.clipOutRect(clipRect);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, int viewWidth, int viewHeight) {}

    @Override
    public boolean isClipAction() {
        return true;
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

/*
 * Holds a drag-to-translate configuration read from JSON and applies it to a view's translation.
 * parse builds one only when the "dg" value is 1. startDrag has to run on each press before
 * moveView: it records the offset between the touch point and the current translation, and on its
 * first call it also snapshots both ranges and the parent's size. moveView then follows the finger
 * along the axes chosen by downMode, clamped to downRange, and settle animates to an end position
 * chosen by downAnimation or upAnimation, clamped to upRange.
 */
package app.ui.touch.swipe;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import org.json.JSONObject;

public class TranslationConfig {
    public static final int MODE_NONE = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_TOP = 2;
    public static final int MODE_POSITIVE_TOP = 3;
    public static final int MODE_BOTTOM = 4;
    public static final int MODE_RIGHT = 5;
    public static final int MODE_POSITIVE_RIGHT = 6;
    public static final int MODE_CENTER = 7;

    /**
     * Set by startDrag; moveView subtracts it from each point so the view keeps its grip position
     * under the finger.
     */
    public PointF downOffset;

    public boolean started;

    /**
     * Captured once on the first startDrag and used by settle's MODE_LEFT and MODE_TOP to find the
     * parent's midpoint.
     */
    public int parentWidth = 0;
    public int parentHeight = 0;
    public final int downMode;
    public final ValueRange downRange;
    public final int downAnimation;
    public final int upAnimation;
    public final ValueRange upRange;
    public final int duration;

    /**
     * optInt yields 0 for missing keys, so absent modes mean no movement or no animation. A
     * negative duration is clamped to 0.
     */
    public TranslationConfig(JSONObject data) {
        downMode = data.optInt("dd");
        downRange = new ValueRange(data.optJSONArray("da"), true);
        downAnimation = data.optInt("ads");
        upAnimation = data.optInt("adf");
        upRange = new ValueRange(data.optJSONArray("aa"), false);
        int d = data.optInt("at");
        duration = d > 0 ? d : 0;
    }

    public static TranslationConfig parse(JSONObject data) {
        return data.optInt("dg") == 1 ? new TranslationConfig(data) : null;
    }

    public void moveView(View view, PointF point) {
        Float x = null;
        Float y = null;
        switch (downMode) {
            case 0:
                // Example: a press at (100,200) with translation (10,0) gives an offset of
                // (90,200); a move to (130,180) gives x 40 and y -20.
                x = point.x - downOffset.x;
                y = point.y - downOffset.y;
                break;
            case 1:
                x = point.x - downOffset.x;
                break;
            case 2:
                y = point.y - downOffset.y;
                break;
            case 3:
                // Caps the move at 0, so mode 3 keeps y at or below 0 and mode 4 keeps it at or
                // above 0; modes 5 and 6 do the same for x.
                y = Math.min(point.y - downOffset.y, 0f);
                break;
            case 4:
                y = Math.max(point.y - downOffset.y, 0f);
                break;
            case 5:
                x = Math.min(point.x - downOffset.x, 0f);
                break;
            case 6:
                x = Math.max(point.x - downOffset.x, 0f);
                break;
            default:
                return;
        }
        // A null axis is one that this mode does not move or that is already resting on its bound.
        x = adjustDownTranslation(view, x, true);
        y = adjustDownTranslation(view, y, false);
        if (x != null || y != null) {
            ViewPropertyAnimator animator = view.animate();
            if (x != null) animator = animator.translationX(x);
            if (y != null) animator = animator.translationY(y);
            animator.setDuration(0).start();
        }
    }

    /**
     * Clamps a proposed translation to downRange. It returns null when the view already sits on
     * the exceeded bound, so that axis is not animated again. Example: with x range -50 to 50 and
     * t 70, the result is null if the current translation is 50, or 50 if it is 20.
     */
    public final Float adjustDownTranslation(View view, Float t, boolean x) {
        if (t == null) {
            return null;
        }
        float left = x ? downRange.getMinX() : downRange.getMinY();
        float right = x ? downRange.getMaxX() : downRange.getMaxY();
        float current = x ? view.getTranslationX() : view.getTranslationY();
        if (t < left) {
            if (current == left) {
                return null;
            }
            t = left;
        } else if (t > right) {
            if (current == right) {
                return null;
            }
            t = right;
        }
        return t;
    }

    /**
     * A target chosen by settle passes through unchanged. A null axis is pulled back into upRange
     * from its current translation, or stays null if already inside. Example: y range 0 to 100
     * with current y -20 gives 0.
     */
    public final Float adjustTranslation(View view, Float t, boolean x) {
        if (t != null) {
            return t;
        }
        float translation = x ? view.getTranslationX() : view.getTranslationY();
        float min = x ? upRange.getMinX() : upRange.getMinY();
        float max = x ? upRange.getMaxX() : upRange.getMaxY();
        if (translation < min) {
            t = min;
        } else if (translation > max) {
            t = max;
        }
        return t;
    }

    public void startDrag(View view, PointF point) {
        // The offset is refreshed on every press, while the range snapshots and parent size are
        // taken only once.
        downOffset = new PointF(point.x - view.getTranslationX(), point.y - view.getTranslationY());
        if (!started) {
            started = true;
            downRange.snapshot(view);
            upRange.snapshot(view);
            View parent = (View) view.getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }
    }

    public void settle(boolean isDownAction, View view) {
        Float x = null;
        Float y = null;
        int action = isDownAction ? downAnimation : upAnimation;
        if (action == MODE_NONE) {
            return;
        }
        switch (action) {
            case MODE_LEFT:
                float tx = view.getTranslationX();
                // Snaps to whichever side the view's centre is on. Example: parentWidth 400, left
                // 250, width 100 and translation 0 give a centre of 300, which is above 200, so
                // the target is upRange's max x.
                float cx = (tx + view.getLeft() + view.getWidth() / 2.0f) > parentWidth / 2.0f ?
                        upRange.getMaxX() : upRange.getMinX();
                x = cx;
                break;
            case MODE_TOP:
                float ty = view.getTranslationY();
                float cy = (ty + view.getTop() + view.getHeight() / 2.0f) > parentHeight / 2.0f ?
                        upRange.getMaxY() : upRange.getMinY();
                y = cy;
                break;
            case MODE_POSITIVE_TOP:
                y = upRange.getMinY();
                break;
            case MODE_BOTTOM:
                y = upRange.getMaxY();
                break;
            case MODE_RIGHT:
                x = upRange.getMinX();
                break;
            case MODE_POSITIVE_RIGHT:
                x = upRange.getMaxX();
                break;
            case MODE_CENTER:
                x = 0f;
                y = 0f;
                break;
            default:
                return;
        }
        // Axes the mode leaves unset are still pulled back into upRange when out of bounds.
        x = adjustTranslation(view, x, true);
        y = adjustTranslation(view, y, false);
        ViewPropertyAnimator animator = view.animate();
        if (x != null) animator = animator.translationX(x);
        if (y != null) animator = animator.translationY(y);
        animator.setDuration(duration).start();
    }
}

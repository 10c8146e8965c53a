package app.touch.gesture.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.sdk.core.touch.gesture.clip.ClipLayer;

/**
 * One touch action of a card, driven by GestureTouchListener. Each call returns null when the
 * action has nothing to say, TRUE when it fires and takes the gesture, FALSE when it fires and
 * leaves the gesture to others.
 */
public interface TouchAction {

    /** On down, with the raw start point. */
    Boolean onTouchMove(View view, MotionEvent event, PointF startPoint);

    /** On move (clip actions only), with the raw start and current points. */
    Boolean onTouchDown(View view, MotionEvent event, PointF startPoint, PointF rawPoint);

    /** When the minimum duration has passed since down. */
    Boolean onTouchUp(View view, MotionEvent event, PointF startPoint, PointF rawPoint);

    /** On up and cancel. */
    Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint);

    void resetPending();

    boolean isClipAction();

    boolean hasMinDuration();

    int getMinDuration();

    ClipLayer getClipLayer();

    ActionConfig getConfig();
}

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
    default Boolean onTouchDown(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        return null;
    }

    /** When the minimum duration has passed since down. */
    default Boolean onTouchUp(View view, MotionEvent event, PointF startPoint, PointF rawPoint) {
        return null;
    }

    /** On up and cancel. */
    Boolean onTouchCancel(View view, MotionEvent event, PointF startPoint, PointF rawPoint);

    /** Readies the action for the next gesture. */
    default void resetPending() {
    }

    boolean isClipAction();

    default boolean hasMinDuration() {
        return false;
    }

    default int getMinDuration() {
        return 0;
    }

    ClipLayer getClipLayer();

    ActionConfig getConfig();
}

/*
 * Drives a set of touch actions built from action configs and passes their outcomes to an
 * ActionController. setupActions sorts the actions into three lists, all, clip and
 * minimum-duration, and installs this object as the view's touch and click listener. onTouch then
 * routes down, move, up and cancel events to a matching handler. Each handler asks the actions for
 * a Boolean result and folds it into the shared state field through computeState. Gesture points,
 * the last event and the view are kept in fields, so MinDurationCheck runnables posted on down can
 * evaluate actions later, and up and cancel remove those runnables and reset state.
 */
package app.touch.gesture.action;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import app.ad.util.LogUtils;
import app.ad.util.MainThreadPoster;
import app.sdk.core.touch.BaseEffect;
import app.sdk.core.touch.gesture.ActionListener;
import app.sdk.core.touch.gesture.TouchTarget;
import app.sdk.core.touch.gesture.group.TargetGroup;

public class GestureTouchListener implements View.OnTouchListener, View.OnClickListener, ActionListener {

    public final TouchTarget target;
    public final TouchTarget.ActionController callback;
    /**
     * Every action built by setupActions, in config order; null when none were built, and then
     * onTouch ignores every event after the down bookkeeping.
     */
    public List<TouchAction> actions;
    /**
     * Actions whose isClipAction is true; only these see move events. Null when empty.
     */
    public List<TouchAction> clipActions;
    /**
     * Actions with a minimum duration; each one gets a MinDurationCheck posted on down. Null when
     * empty.
     */
    public List<TouchAction> delayedActions;
    /**
     * Config of a type 1 entry whose ripple did not apply; onClick dispatches it.
     */
    public ActionConfig clickConfig;

    /** Result of the current gesture: 0 = none yet, 3 = stop evaluating actions; reset on up and cancel. */
    public int state = 0;
    /**
     * Set by handleRelease; while it is true, handleCancel does nothing. It is cleared together
     * with state on up and cancel.
     */
    public boolean released;

    /**
     * Raw screen point of the down event for the current gesture; it is also the point used to
     * resolve hitTarget.
     */
    public PointF startPoint;
    /**
     * Raw point of the latest move, up or cancel; on down it starts as the same object as
     * startPoint.
     */
    public PointF downPoint;
    public View targetView;
    /**
     * lastEvent and targetView hold the latest event and view, so MinDurationCheck can call its
     * action after the event has been handled.
     */
    public MotionEvent lastEvent;
    /**
     * Runnables posted by startDelayedChecks; the list is created lazily and appended to on every
     * down.
     */
    public List<Runnable> pendingChecks;
    /**
     * Cached result of findHitTarget for the current gesture; cleared on each down.
     */
    public TouchTarget hitTarget;

    public GestureTouchListener(TouchTarget target, TouchTarget.ActionController callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            if (v != null) {
                float scaleX = v.getScaleX();
                float scaleY = v.getScaleY();
                // A view scaled to zero on either axis drops the whole gesture before any point is
                // recorded.
                if (scaleX == 0 || scaleY == 0) return false;
            }
            startPoint = toRawPoint(event);
            downPoint = startPoint;
            hitTarget = null;
            // While touch is enabled, keeps ancestors such as a scrolling parent from taking over
            // the gesture.
            if (target.getManager().isTouchEnabled()) {
                requestDisallowIntercept(v, true);
            }
        }

        // Checked after the down bookkeeping, so startPoint is still recorded when only a click
        // config exists and onClick needs it.
        if (actions == null) {
            return false;
        }

        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
        targetView = v;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Actions are evaluated first, and then the minimum-duration timers start counting
                // from this event.
                handleDown(v, event);
                startDelayedChecks();
                break;
            case MotionEvent.ACTION_MOVE:
                if (clipActions != null) {
                    handleMove(v, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Timers are removed before the release is handled, so no check can run after the
                // gesture ends.
                cancelDelayedChecks();
                handleRelease(v, event);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDelayedChecks();
                handleCancel(v, event);
                break;
            default:
                return false;
        }

        // Consumed when an action reached state 3, or state 1 on a non-clickable view. Computed
        // before resetState clears state, so it reflects this event.
        consumed = isCancelled() || (state == 1 && !v.isClickable());

        resetState(action);
        return consumed;
    }

    /**
     * Posts one MinDurationCheck per delayed action on the UI handler, each after that action's
     * getMinDuration in milliseconds.
     */
    public final void startDelayedChecks() {
        if (delayedActions == null || delayedActions.isEmpty()) {
            return;
        }

        for (TouchAction action : delayedActions) {
            if (pendingChecks == null) {
                pendingChecks = new ArrayList<>(delayedActions.size());
            }
            MinDurationCheck runnable = new MinDurationCheck(action);
            pendingChecks.add(runnable);
            LogUtils.logArgs("postDelayed MinDurationCheck, getMinDuration = %d", action.getMinDuration());
            MainThreadPoster.getHandler().postDelayed(runnable, action.getMinDuration());
        }
    }

    /**
     * Removes from the handler every runnable stored in pendingChecks, then empties the list.
     */
    public final void cancelDelayedChecks() {
        if (pendingChecks == null || pendingChecks.isEmpty()) {
            return;
        }

        for (Runnable runnable : pendingChecks) {
            MainThreadPoster.getHandler().removeCallbacks(runnable);
        }
        pendingChecks.clear();
    }

    public final void resetState(int action) {
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state = 0;
            released = false;
        }
    }

    /**
     * On down each action's onTouchMove receives the start point. Once an action yields state 3
     * the remaining actions are not evaluated, but every enabled config is still sent to
     * callback.onActionStart.
     */
    public final void handleDown(View v, MotionEvent event) {
        for (TouchAction action : actions) {
            if (!isCancelled()) {
                computeState(action.onTouchMove(v, event, startPoint), action);
            }
            ActionConfig config = action.getConfig();
            if (config != null && config.enabled) {
                callback.onActionStart(target, config);
            }
        }
    }

    /**
     * Updates downPoint, then passes the start and current raw points to each clip action's
     * onTouchDown, stopping evaluation at state 3.
     */
    public final void handleMove(View v, MotionEvent event) {
        downPoint = toRawPoint(event);
        for (TouchAction action : clipActions) {
            if (!isCancelled()) {
                computeState(action.onTouchDown(v, event, startPoint, downPoint), action);
            }
        }
    }

    /**
     * Marks the release, evaluates each action through onTouchCancel unless state is already 3,
     * sends enabled configs to callback.onActionEnd and resets each action's pending flag.
     */
    public final void handleRelease(View v, MotionEvent event) {
        released = true;
        downPoint = toRawPoint(event);
        for (TouchAction action : actions) {
            if (!isCancelled()) {
                computeState(action.onTouchCancel(v, event, startPoint, downPoint), action);
            }

            ActionConfig config = action.getConfig();
            if (config != null && config.enabled) {
                callback.onActionEnd(target, config);
            }
            action.resetPending();
        }
    }

    /**
     * Unlike release, this ignores what onTouchCancel returns, so a cancel never changes state
     * through computeState.
     */
    public final void handleCancel(View v, MotionEvent event) {
        if (released) return;

        downPoint = toRawPoint(event);
        for (TouchAction action : actions) {
            action.onTouchCancel(v, event, startPoint, downPoint);
            ActionConfig config = action.getConfig();
            if (config != null && config.enabled) {
                callback.onActionEnd(target, action.getConfig());
            }
            action.resetPending();
        }
    }

    public final boolean isCancelled() {
        return state == 3;
    }

    public final PointF toRawPoint(MotionEvent event) {
        return new PointF(event.getRawX(), event.getRawY());
    }

    /**
     * Coordinates are truncated to int before the bounds test; a null target or null bounds never
     * contain a point.
     */
    public final boolean containsPoint(TouchTarget tt, PointF point) {
        if (tt == null) return false;

        Rect bounds = tt.getBounds();
        return bounds != null && bounds.contains((int) point.x, (int) point.y);
    }

    /**
     * Mode counts as on when the manager state is 2; the result is passed to type 4 ripples.
     */
    public final boolean isModeEnabled() {
        return target.getManager().getState() == 2;
    }

    /**
     * Searches children from last to first, entering only groups or children with a non-zero state
     * whose bounds hold the point. It returns the first descendant found with a non-zero state,
     * otherwise the given target. A non-group returns itself, and a null point gives null.
     */
    public final TouchTarget findHitTarget(TouchTarget tt, PointF point) {
        if (point == null) return null;
        if (!(tt instanceof TargetGroup)) {
            return tt;
        }

        TargetGroup cg = (TargetGroup) tt;
        for (int i = cg.getChildCount() - 1; i >= 0; i --) {
            TouchTarget targetChild = cg.getChild(i);
            if ((targetChild instanceof TargetGroup || targetChild.getState() != 0) &&
                    containsPoint(targetChild, point)) {
                TouchTarget childTarget = findHitTarget(targetChild, point);
                if (childTarget.getState() != 0) {
                    return childTarget;
                }
            }
        }

        return tt;
    }

    /**
     * Asks the parent, if there is one, to stop or resume intercepting touch events for this view.
     */
    public static void requestDisallowIntercept(View v, boolean disallow) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean canStart(TouchTarget tt, ActionConfig config) {
        return callback.canStart(tt, config);
    }

    @Override
    public void onActionStart(TouchTarget tt, ActionConfig config) {
        callback.onActionStart(tt, config);
    }

    @Override
    public void onActionEnd(TouchTarget tt, ActionConfig config) {
        callback.onActionEnd(tt, config);
    }

    // --- View.OnClickListener ---

    @Override
    public void onClick(View v) {
        dispatchAction(clickConfig);
    }

    /**
     * Rebuilds the action lists from configs and does nothing if the target has no view. Types 5
     * and 8 start an effect right away and add no action; unknown types are skipped.
     */
    public void setupActions(List<ActionConfig> configs) {
        View view = target.getView();
        if (view == null) return;

        int size = configs.size();
        actions = new ArrayList<>(size);
        clipActions = new ArrayList<>(size);
        delayedActions = new ArrayList<>(size);

        for (ActionConfig config : configs) {
            TouchAction action = null;
            // config.type selects a touch action or starts an effect
            switch (config.type) {
                case 1:
                    // A type 1 config whose params do not fit the ripple becomes a plain click
                    // handled by onClick.
                    if (RippleAction.isApplicable(config.params, target.getManager().getBounds())) {
                        action = new RippleAction(config, false, target.getManager().getTouchMode());
                    } else {
                        clickConfig = config;
                        view.setOnClickListener(this);
                        view.setFocusable(false);
                    }
                    break;

                case 3:
                    action = new HighlightAction(config);
                    break;

                case 4:
                    action = new RippleAction(config, isModeEnabled(), target.getManager().getTouchMode());
                    break;

                case 5:
                    BaseEffect rippleEffect = target.getManager().getRippleEffect();
                    if (rippleEffect != null) {
                        // The effect receives the target's current state before it starts.
                        config.setState(target.getState());
                        rippleEffect.attach(target, config, this);
                        rippleEffect.start();
                    }
                    break;

                case 6:
                    action = new RectClipAction(config);
                    break;

                case 7:
                    action = new CircleClipAction(config);
                    break;

                case 8:
                    BaseEffect highlightEffect = target.getManager().getHighlightEffect();
                    if (highlightEffect != null) {
                        config.setState(target.getState());
                        highlightEffect.attach(target, config, this);
                        highlightEffect.start();
                    }
                    break;
                default:
                    break;
            }

            if (action != null) {
                actions.add(action);
                if (action.isClipAction()) {
                    clipActions.add(action);
                }
                if (action.hasMinDuration()) {
                    delayedActions.add(action);
                }
                // Each action's clip layer is registered with the target, which lets it clip and
                // draw the view.
                target.addClipLayer(action.getClipLayer());
            }
        }

        // Empty lists become null, which onTouch and startDelayedChecks read as nothing to do.
        if (clipActions.size() <= 0) {
            clipActions = null;
        }

        if (delayedActions.size() <= 0) {
            delayedActions = null;
        }

        if (actions.size() <= 0) {
            actions = null;
        }

        // With no actions and no click config, no touch listener is set.
        if (actions != null || clickConfig != null) {
            view.setOnTouchListener(this);
        }
    }

    /**
     * Resolves the hit target once per gesture and copies its state into the config (0 when there
     * is none). Returns whether the callback allows the config to start for the root target.
     */
    public final boolean dispatchAction(ActionConfig config) {
        if (hitTarget == null) {
            hitTarget = findHitTarget(target, startPoint);
        }

        config.setState(hitTarget != null ? hitTarget.getState() : 0);
        return callback.canStart(target, config);
    }

    /**
     * Null gives 1; otherwise the callback is asked. If allowed, TRUE gives 3 and FALSE gives 1.
     * If refused, TRUE gives 1, and FALSE gives 2 only while state is 0, otherwise state is kept.
     * Example: a refused FALSE after a null result leaves state at 1.
     */
    public final void computeState(Boolean result, TouchAction action) {
        int currentState = 1;
        if (result != null) {
            boolean started = dispatchAction(action.getConfig());
            if (started) {
                currentState = result ? 3 : 1;
            } else if (result) {
                currentState = 1;
            } else if (state != 0) {
               return;
            } else {
                currentState = 2;
            }
        }
        state = currentState;
    }

    /**
     * Runs once an action's minimum duration passes without up or cancel. Unless state is already
     * 3, it evaluates that action's onTouchUp with the latest event and points.
     */
    public final class MinDurationCheck implements Runnable {
        public TouchAction action;

        public MinDurationCheck(TouchAction action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (!isCancelled()) {
                computeState(action.onTouchUp(targetView, lastEvent, startPoint, downPoint), action);
            }
        }
    }
}

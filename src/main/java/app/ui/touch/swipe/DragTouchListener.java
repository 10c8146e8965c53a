/*
 * Turns a component's list of observers into touch-action handlers and drives them from the view's
 * touch events. bindActions sorts each observer by type into a handler, the click listener or an
 * external trigger, and installs this object as the view's touch listener when there is anything
 * to run. onTouch then passes each down, move, up or cancel event to the handlers, and their
 * results feed a four-value state: unlocked, pressed, locked or dragging. Delayed start checks are
 * posted on down and removed on up or cancel; when they fire they read the event and points the
 * listener last stored. Before any observer runs, the host listener is asked through canRunAction,
 * with the observer ranked by the component found under the down point.
 */
package app.ui.touch.swipe;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.ad.util.LogUtils;
import app.ui.ActionTrigger;
import app.ui.component.TouchGroup;
import app.ui.component.ViewComponent;
import app.ui.handler.UiHandler;
import app.ui.layout.element.ViewGroupLayoutElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DragTouchListener implements View.OnTouchListener, View.OnClickListener, TouchGroup {
    /**
     * Values of state. Once DRAGGING is reached, handleDown, handleMove and handleUp skip the
     * remaining handlers' results. resetAfterAction returns state to UNLOCKED on up or cancel.
     */
    private static final int UNLOCKED = 0;
    private static final int PRESSED = 1;
    private static final int LOCKED = 2;
    private static final int DRAGGING = 3;
    public final ViewComponent host;
    public final ViewComponent.Host listener;
    /**
     * actions holds every handler. holdActions is the subset whose listensToMove is true, and
     * delayedActions the subset whose hasMinDuration is true. bindActions sets each list to null
     * when it ends up empty.
     */
    public List<ActionHandler> actions;
    public List<ActionHandler> holdActions;
    public List<ActionHandler> delayedActions;
    public PointF downPoint;
    public PointF lastPoint;
    /**
     * Created lazily on the first scheduled check and cleared on up or cancel once its callbacks
     * are removed.
     */
    public List<Runnable> pendingRunnables;
    public View view;
    /**
     * True from handleUp until resetAfterAction runs at the end of the same onTouch call;
     * handleCancel returns early while it is set.
     */
    public boolean ended;
    /**
     * A private copy of the latest event, recycled when the next one arrives. PendingStartRunnable
     * reads it after the framework's own event has gone.
     */
    public MotionEvent lastEvent;
    /**
     * Hit-test result cached for one gesture; cleared on each down so the next tryRunAction
     * recomputes it.
     */
    public ViewComponent currentTarget;
    public ValueObserver clickAction;
    public int state = UNLOCKED;



    public DragTouchListener(ViewComponent host, ViewComponent.Host listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * Does nothing when the host has no view yet. Types 3, 6 and 7 become swipe, drag and scroll
     * handlers. Type 4 becomes a tap handler carrying the current lock flag. Types 5 and 8 are
     * attached to the context's triggers instead of becoming handlers. Unknown types are skipped.
     */
    public void bindActions(List<ValueObserver> observers) {
        View rootView = host.getView();
        if (rootView == null) {
            return;
        }
        int size = observers.size();
        actions = new ArrayList<>(size);
        holdActions = new ArrayList<>(size);
        delayedActions = new ArrayList<>(size);
        Iterator<ValueObserver> iterator = observers.iterator();
        while (iterator.hasNext()) {
            ValueObserver observer = iterator.next();
            ActionHandler handler = null;
            ActionTrigger trigger;
            switch (observer.type) {
                case 1:
                    // A type-1 observer becomes a tap handler only when its condition matches the
                    // context's tap condition; otherwise it becomes the view's click action.
                    if (TapActionHandler.matches(observer.condition, host.getContext().getTapCondition())) {
                        handler = new TapActionHandler(observer, false, host.getContext().getTapSettings());
                        break;
                    }
                    // Plain clicks are handled by the view's own click listener
                    clickAction = observer;
                    rootView.setOnClickListener(this);
                    rootView.setFocusable(false);
                    break;
                case 3:
                    handler = new SwipeActionHandler(observer);
                    break;
                case 4:
                    handler = new TapActionHandler(observer, isLocked(), host.getContext().getTapSettings());
                    break;
                case 5:
                    trigger = host.getContext().getPrimaryTrigger();
                    if (trigger == null) {
                        break;
                    }
                    // The rank is set before attach so the trigger sees the host's rank.
                    observer.setRank(host.getRank());
                    trigger.attach(host, observer, this);
                    trigger.start();
                    break;
                case 6:
                    handler = new DragActionHandler(observer);
                    break;
                case 7:
                    handler = new ScrollActionHandler(observer);
                    break;
                case 8:
                    trigger = host.getContext().getSecondaryTrigger();
                    if (trigger == null) {
                        break;
                    }
                    observer.setRank(host.getRank());
                    trigger.attach(host, observer, this);
                    trigger.start();
                    break;
                default:
                    continue;
            }
            if (handler != null) {
                actions.add(handler);
                if (handler.listensToMove()) {
                    holdActions.add(handler);
                }
                if (handler.hasMinDuration()) {
                    delayedActions.add(handler);
                }
                host.addInteraction(handler.getInteraction());
            }
        }
        // Empty lists become null, so onTouch and handleMove can test for work with a single null
        // check.
        if (holdActions.size() <= 0) {
            holdActions = null;
        }
        if (delayedActions.size() <= 0) {
            delayedActions = null;
        }
        if (actions.size() <= 0) {
            actions = null;
        }
        // The touch listener is installed only when a handler or a click action exists.
        if (actions != null || clickAction != null) {
            rootView.setOnTouchListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the click through tryRunAction, which ranks the observer by the component under
        // the last down point (rank 0 when no down was recorded) and asks the host listener.
        tryRunAction(clickAction);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction keeps the pointer-index bits, so secondary-pointer events reach default and
        // return false.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A view scaled to zero on either axis refuses the gesture before any point is
            // recorded.
            if (v != null && (v.getScaleX() == 0 || v.getScaleY() == 0)) {
                return false;
            }
            // The down bookkeeping runs even when actions is null, so a later onClick still has a
            // down point for hit-testing.
            downPoint = getRawPoint(event);
            lastPoint = downPoint;
            currentTarget = null;
            if (host.getContext().isDragEnabled()) {
               // Stops the parent from intercepting the rest of this gesture while dragging is
               // enabled.
               requestNoIntercept(v, true);
            }
        }
        if (actions == null) return false;
        boolean consumed = false;
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        // MotionEvent.obtain copies the event because the framework reuses the one it passes in.
        lastEvent = MotionEvent.obtain(event);
        view = v;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleDown(v, event);
                scheduleMinDurationChecks();
                break;
            case MotionEvent.ACTION_MOVE:
                if (holdActions != null) {
                    handleMove(v, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Pending start checks are removed before release handling, so a delayed onStart
                // cannot fire after the finger lifts.
                cancelPendingRunnables();
                handleUp(v, event);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPendingRunnables();
                handleCancel(v, event);
                break;
            default:
                return false;
        }
        // Returning false for a pressed but clickable view lets the view's own touch handling
        // still produce the click.
        consumed = isDragging() || (state == PRESSED && !v.isClickable());
        // Runs after consumed is computed, so the return value reflects the state the handlers
        // reached.
        resetAfterAction(action);
        return consumed;
    }


    /**
     * Each handler gets onPress until one moves state to DRAGGING, but start notifications go to
     * every handler with shouldNotify set.
     */
    public final void handleDown(View v, MotionEvent event) {
        for (ActionHandler handler : actions) {
            if (!isDragging()) {
                updateState(handler.onPress(v, event, downPoint), handler);
            }
            ValueObserver observer = handler.getObserver();
            if (observer != null && observer.shouldNotify) {
                listener.onActionStart(host, observer);
            }
        }
    }

    /**
     * Each delayed handler gets its own runnable, posted on UiHandler for that handler's
     * getDelay() milliseconds.
     */
    public final void scheduleMinDurationChecks() {
        if (delayedActions == null || delayedActions.isEmpty()) {
            return;
        }
        for (ActionHandler handler : delayedActions) {
            if (pendingRunnables == null) {
                pendingRunnables = new ArrayList<>(delayedActions.size());
            }
            PendingStartRunnable runnable = new PendingStartRunnable(handler);
            pendingRunnables.add(runnable);
            LogUtils.logArgs("postDelayed MinDurationCheck, getMinDuration = %d", handler.getDelay());
            UiHandler.getHandler().postDelayed(runnable, handler.getDelay());
        }
    }

    /**
     * Only handlers that listen to moves are called, each with the fixed down point and the new
     * raw point.
     */
    public final void handleMove(View v, MotionEvent event) {
        lastPoint =  getRawPoint(event);
        for (ActionHandler handler : holdActions) {
            if (!isDragging()) {
                updateState(handler.onMove(v, event, downPoint, lastPoint), handler);
            }
        }
    }

    /**
     * Each handler is notified and reset after its release result is applied, so none keeps
     * gesture state into the next down.
     */
    public final void handleUp(View v, MotionEvent event) {
        ended = true;
        lastPoint = getRawPoint(event);
        for (ActionHandler handler : actions) {
            if (!isDragging()) {
                updateState(handler.onRelease(v, event, downPoint, lastPoint), handler);
            }
            ValueObserver observer = handler.getObserver();
            if (observer != null && observer.shouldNotify) {
                listener.onActionFinished(host, observer);
            }
            handler.reset();
        }
    }

    /**
     * Release results are ignored here, so a cancel never changes state or asks the listener to
     * run anything.
     */
    public final void handleCancel(View v, MotionEvent event) {
        if (ended) {
            return;
        }
        lastPoint = getRawPoint(event);
        for (ActionHandler handler : actions) {
            handler.onRelease(v, event, downPoint, lastPoint);
            ValueObserver observer = handler.getObserver();
            if (observer != null && observer.shouldNotify) {
                listener.onActionFinished(host, handler.getObserver());
            }
            handler.reset();
        }
    }

    public final void resetAfterAction(int action) {
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state = UNLOCKED;
            ended = false;
        }
    }

    public final void cancelPendingRunnables() {
        if (pendingRunnables == null || pendingRunnables.isEmpty()) {
            return;
        }
        for (Runnable runnable : pendingRunnables) {
            UiHandler.getHandler().removeCallbacks(runnable);
        }
        pendingRunnables.clear();
    }

    /**
     * A null result means pressed without asking the listener. Otherwise the listener is asked: if
     * it allows, true gives DRAGGING and false gives PRESSED; if it refuses, true gives PRESSED
     * and false gives LOCKED, but only from UNLOCKED. Example: a handler returns true and the
     * listener refuses, so state becomes PRESSED and later handlers still run.
     */
    public final void updateState(Boolean success, ActionHandler handler) {
        if (success == null) {
            state = PRESSED;
        } else if (tryRunAction(handler.getObserver())) {
            state = success ? DRAGGING : PRESSED;
        } else if (success){
            state = PRESSED;
        } else if (state == UNLOCKED) {
            state = LOCKED;
        }
    }

    /**
     * The observer's rank becomes that of the component under the down point, or 0 when none is
     * found.
     */
    public final boolean tryRunAction(ValueObserver observer) {
        if (currentTarget == null) {
            currentTarget = findTargetAt(host, downPoint);
        }
        observer.setRank(currentTarget != null ? currentTarget.getRank() : 0);
        return listener.canRunAction(host, observer);
    }

    // Returns the topmost ranked component under the point, or the root itself.
    public final ViewComponent findTargetAt(ViewComponent root, PointF point) {
        if (point == null) {
            return null;
        }
        if (!(root instanceof ViewGroupLayoutElement)) {
            return root;
        }
        ViewGroupLayoutElement vg = (ViewGroupLayoutElement) root;
        // Children are scanned from last to first. Leaf children with rank 0 are skipped, while
        // groups are descended into. A found component is accepted only if its own rank is
        // nonzero. Example: a point inside a leaf child of rank 3 returns that child, not the
        // group.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            ViewComponent child = vg.getChild(i);
            if (!(child instanceof ViewGroupLayoutElement) && child.getRank() == 0) {
                continue;
            }
            if (isPointInside(child, point)) {
                ViewComponent target = findTargetAt(child, point);
                if (target.getRank() != 0) {
                    return target;
                }
            }
        }
        return root;
    }

    public final boolean isPointInside(ViewComponent viewComponent, PointF point) {
        if (viewComponent == null) {
            return false;
        }
        Rect rect = viewComponent.getScreenRect();
        if (rect == null) {
            return false;
        }
        // Coordinates are truncated to whole pixels. Rect.contains excludes the right and bottom
        // edges.
        int x = (int) point.x;
        int y = (int) point.y;
        return rect.contains(x, y);
    }

    /**
     * Raw screen coordinates, in the same space as getScreenRect, so hit-testing ignores the
     * view's own offset.
     */
    public final PointF getRawPoint(MotionEvent event) {
        return new PointF(event.getRawX(), event.getRawY());
    }

    public final boolean isDragging() {
        return state == DRAGGING;
    }

    public final boolean isLocked() {
        return host.getContext().getState() == 2;
    }

    /**
     * These TouchGroup callbacks forward to the host listener, which lets the triggers attached
     * with this object in bindActions report through it.
     */
    @Override
    public void onActionStart(ViewComponent view, ValueObserver observer) {
        this.listener.onActionStart(view, observer);
    }

    @Override
    public void onActionFinished(ViewComponent view, ValueObserver observer) {
        this.listener.onActionFinished(view, observer);
    }

    @Override
    public boolean canRunAction(ViewComponent view, ValueObserver observer) {
        return this.listener.canRunAction(view, observer);
    }

    /**
     * Runs on UiHandler after the handler's delay and asks the handler to start unless another
     * handler is already dragging. It passes the latest stored view, event copy and points, so a
     * move during the delay is reflected.
     */
    public final class PendingStartRunnable implements Runnable {
        public ActionHandler action;

        public PendingStartRunnable(ActionHandler action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (!checkDragging(DragTouchListener.this)) {
                applyState(DragTouchListener.this,
                        action.onStart(
                                getView(DragTouchListener.this),
                                getLastEvent(DragTouchListener.this),
                                getDownPoint(DragTouchListener.this),
                                getLastPoint(DragTouchListener.this)),
                        action);
            }
        }
    }

    /**
     * Static accessors used by PendingStartRunnable to reach the outer listener's state.
     */
    public static boolean checkDragging(DragTouchListener listener) {
        return listener.isDragging();
    }

    public static void applyState(DragTouchListener listener, Boolean success, ActionHandler action) {
        listener.updateState(success, action);
    }

    public static View getView(DragTouchListener listener) {
        return listener.view;
    }

    public static MotionEvent getLastEvent(DragTouchListener listener) {
        return listener.lastEvent;
    }

    public static PointF getDownPoint(DragTouchListener listener) {
        return listener.downPoint;
    }

    public static PointF getLastPoint(DragTouchListener listener) {
        return listener.lastPoint;
    }

    /**
     * A null view or a view with no parent is ignored.
     */
    public static void requestNoIntercept(View view, boolean disallow) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}

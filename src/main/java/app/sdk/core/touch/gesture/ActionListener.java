package app.sdk.core.touch.gesture;

import app.touch.gesture.action.ActionConfig;

/** Hears the actions of a touch target. */
public interface ActionListener {

    /** Whether the action of this config runs now; true when it is handled. */
    boolean canStart(TouchTarget target, ActionConfig config);

    void onActionStart(TouchTarget target, ActionConfig config);

    void onActionEnd(TouchTarget target, ActionConfig config);
}

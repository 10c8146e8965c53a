package app.sdk.core.touch;

import app.sdk.core.touch.gesture.ActionListener;
import app.sdk.core.touch.gesture.TouchTarget;
import app.touch.gesture.action.ActionConfig;

/** An effect that a card runs on its own once attached to a target (the render context holds it). */
public interface BaseEffect {

    void attach(TouchTarget target, ActionConfig config, ActionListener listener);

    void start();
}

package app.card.render.ui.component.event;

/** A component's touch event dispatcher (held; the component's gestures run through GestureTouchListener). */
public class TouchHandler {
}

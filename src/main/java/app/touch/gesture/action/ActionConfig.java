package app.touch.gesture.action;

import org.json.JSONObject;

/**
 * One touch action of a card: its type (1 click, 3 highlight, 4 ripple, 5 ripple effect,
 * 6 rect clip, 7 circle clip, 8 highlight effect) and its params. The card's latest data and the
 * state of the target it fires on travel with it to the controller.
 */
public class ActionConfig {

    public final int type;
    public final JSONObject params;
    /** Whether the controller hears when the action starts and ends. */
    public boolean enabled;
    public int state;
    public JSONObject data;

    public ActionConfig(int type, JSONObject params) {
        this.type = type;
        this.params = params;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Keeps the card's latest data, handed on with the action. */
    public void applyJson(JSONObject data) {
        this.data = data;
    }
}

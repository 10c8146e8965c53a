package app.card.render.ui.component.event;

import org.json.JSONObject;

/** Takes the card's events (a command and its params). */
public interface EventHandler {

    void onEvent(String command, JSONObject param);
}

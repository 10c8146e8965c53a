package app.card.render.ui.animation;

import org.json.JSONObject;

/** One animation of a component; it keeps the card's latest data to run with. */
public class Animation {

    public JSONObject data;

    public void applyJson(JSONObject data) {
        this.data = data;
    }
}

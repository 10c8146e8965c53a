package com.vivo.mobilead.unified.base.view.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the template page gets from JsWebView: the page's callback name, whether it answers a
 * call or tells of an event, and its data (success or failure, with a JSON body).
 */
public class JsEvent {

    public enum Level { DEFAULT, EVENT }

    public enum Category { SUCCESS, FAILURE }

    public enum Action { PREPARED, PLAYING, PAUSED, COMPLETED, ERROR }

    public enum VisibilityState { VISIBLE, HIDDEN }

    private String callback;
    private Level level = Level.DEFAULT;
    private EventData data;

    public JsEvent setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public JsEvent setLevel(Level level) {
        this.level = level;
        return this;
    }

    public JsEvent setData(EventData data) {
        this.data = data;
        return this;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("callback", callback);
            json.put("level", level.ordinal());
            if (data != null) {
                json.put("code", data.category == Category.SUCCESS ? 0 : 1);
                json.put("data", data.body);
            }
        } catch (JSONException e) {
            // values are plain: not reached
        }
        return json.toString();
    }

    public static class EventData {
        private final Category category;
        private final JSONObject body;

        public EventData(Category category, JSONObject body) {
            this.category = category;
            this.body = body;
        }
    }

    /** A video state with the playing position, for the page's video callback. */
    public static class Timing {
        private final Action action;
        private final long position;

        public Timing(Action action, long position) {
            this.action = action;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", action.ordinal());
                json.put("position", position);
            } catch (JSONException e) {
                // values are plain: not reached
            }
            return json;
        }
    }

    /** Whether the page can be seen, for the page's visibility callback. */
    public static class VisibilityInfo {
        private final VisibilityState state;

        public VisibilityInfo(VisibilityState state) {
            this.state = state;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("visible", state == VisibilityState.VISIBLE);
            } catch (JSONException e) {
                // values are plain: not reached
            }
            return json;
        }
    }
}

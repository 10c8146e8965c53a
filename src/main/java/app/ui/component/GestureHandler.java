package app.ui.component;

import org.json.JSONObject;

/**
 * A component's spec: ready once the component is built from its template; when it names a data
 * key, only data that holds that key is for the component.
 */
public class GestureHandler {

    public boolean ready;
    public String dataKey;

    public boolean isReady() {
        return ready;
    }

    public boolean shouldIgnore(JSONObject data) {
        return dataKey != null && !data.has(dataKey);
    }
}

package app.ad.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extra key/value pairs of one event, in the order they were put.
 */
public class EventListener2 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public EventListener2 put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}

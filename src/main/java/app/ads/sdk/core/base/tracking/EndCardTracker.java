package app.ads.sdk.core.base.tracking;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.core.base.model.AdItem;

/** Counts the clicks on each kind of end card per ad; the count goes out with the click report. */
public class EndCardTracker {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    public enum EndCardKind {
        END_CARD
    }

    public static class TrackingResult {
        public final int value;

        TrackingResult(int value) {
            this.value = value;
        }
    }

    public static synchronized TrackingResult track(EndCardKind kind, AdItem item) {
        String key = kind + "/" + item.getAdId();
        Integer count = COUNTS.get(key);
        int value = (count == null ? 0 : count) + 1;
        COUNTS.put(key, value);
        return new TrackingResult(value);
    }
}

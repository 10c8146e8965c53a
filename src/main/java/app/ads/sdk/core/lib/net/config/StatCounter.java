package app.ads.sdk.core.lib.net.config;

import java.util.HashMap;
import java.util.Map;

/** Counts network stats by type. */
public class StatCounter {
    private static final Map<Integer, Long> COUNTS = new HashMap<>();

    public static synchronized void report(int type, long value, String extra) {
        Long count = COUNTS.get(type);
        COUNTS.put(type, (count == null ? 0 : count) + 1);
    }
}

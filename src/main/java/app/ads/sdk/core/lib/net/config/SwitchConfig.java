package app.ads.sdk.core.lib.net.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature switches: each name holds an int whose bits turn features on; a name not set has all
 * off.
 */
public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();
    private final Map<String, Integer> switches = new HashMap<>();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String name, int bits) {
        switches.put(name, bits);
    }

    public synchronized boolean isEnabled(String name, int bit) {
        Integer bits = switches.get(name);
        return bits != null && (bits & (1 << bit)) != 0;
    }
}

package app.ads.sdk.core.lib.net.config;

import app.ad.context.AppContext;

/**
 * Feature switches, read from the ad layer's settings: each name holds an int whose bits turn
 * features on; a name not set has all off.
 */
public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String name, int bit) {
        return (AppContext.getInstance().getConfig().getInt(name, 0) & (1 << bit)) != 0;
    }
}

/*
 * Caps a millisecond timeout at a configured limit given in seconds.
 */
package ads.container.core;

import ads.mobile.sdk.client.internal.container.config.model.AdConfig;

public class AdTimeoutCalculator {

    public static long computeTimeout(long baseTimeout, AdConfig config) {
        return clampTimeout(baseTimeout, config.getTimeoutSeconds());
    }

    public static long clampTimeout(long timeout, int configTimeoutSeconds) {
        // A zero or negative configured limit means no cap, so the timeout is returned unchanged.
        if (configTimeoutSeconds <= 0) {
            return timeout;
        }
        // Example: a timeout of 8000 with a limit of 5 gives min(8000, 5000) = 5000; the 1000L
        // literal keeps the multiplication in long.
        return Math.min(timeout, configTimeoutSeconds * 1000L);
    }

}

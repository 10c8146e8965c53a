/*
 * Static click tracker that exposes a tag constant and a native track call keyed by ad id.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

import java.util.concurrent.ConcurrentHashMap;

public class ClickOptimizer {

    /**
     * Public and not final, so any class can reassign this tag.
     */
    public static String CLICK_FOUND_TAG = "OptClickFound";

    static {
        PFm5Lgp2X8.classes2Init0(144);
        // The map is created but not kept
        new ConcurrentHashMap<>();
    }

    public static native void track(String adId);
}

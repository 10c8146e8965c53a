// Stand-in for the Kuaishou ad SDK's entry (com.kwad.sdk.api.KsAdSDK), which is not served as a jar.
// No ad network here: feed loads are refused with KsLoadManager.NO_AD unless fill is switched on,
// in which case one stand-in feed ad (KsFeedAdView) is delivered.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsAdSDK {
    private static boolean fill;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            if (listener == null) {
                return;
            }
            if (!fill) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            ads.add(new KsFeedAdView());
            listener.onFeedAdLoad(ads);
        }
    };

    /** Whether feed loads are answered with an ad (true) or refused (false, the default). */
    public static void setFill(boolean fill) {
        KsAdSDK.fill = fill;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}

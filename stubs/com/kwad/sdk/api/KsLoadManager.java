// Stand-in for the Kuaishou ad SDK's loader interface (com.kwad.sdk.api.KsLoadManager): called members only.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    int NO_AD = 40003;

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }
}

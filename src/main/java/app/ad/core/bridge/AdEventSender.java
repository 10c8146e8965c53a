/*
 * Generic sender of ad events for items of type T. One entry point takes the item with its
 * observer, request, spec, listener and info; the other takes only observer, request, spec and
 * info.
 */
package app.ad.core.bridge;

import app.ad.report.AdInfo;
import app.ad.sdk.core.base.model.AdItem;
import app.ad.sdk.core.base.model.bridge.listener.Listener;
import app.ads.sdk.core.base.spec.AdSpec;
import app.ad.sdk.core.base.spec.ValueObserver;
import app.ad.core.stats.AdRequest;

public class AdEventSender<T extends AdItem> {
    
    public void reportExposure(final T item, final ValueObserver exposed, final AdRequest adRequest, final AdSpec adSpec, final Listener listener, final AdInfo adInfo) {
        throw null;
    }

    public void reportClick(final ValueObserver valueObserver, final AdRequest adRequest, final AdSpec adSpec, final AdInfo adInfo) {
        throw null;
    }

}

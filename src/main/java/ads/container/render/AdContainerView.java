/*
 * A relative layout that clears its children and picks an ad view for the item during
 * construction, choosing between native, video-presenter and reward views from the item's spec and
 * type. Its accessors inspect the held adView by runtime type and return null when it is not the
 * type they expect.
 */
package ads.container.render;

import ads.mobile.sdk.client.internal.container.config.model.AdConfig;
import ads.mobile.sdk.client.internal.container.render.assets.AdVideoAdPresenter;
import ads.mobile.sdk.client.internal.container.render.listener.AdListener;
import ads.mobile.sdk.client.internal.container.render.views.AdNativeView;
import ads.mobile.sdk.client.internal.container.render.views.AdRewardView;
import ads.mobile.sdk.client.internal.data.entity.AdObject;
import app.ad.card.AdInfo;
import ads.mobile.sdk.client.internal.model.AdItem;
import ads.mobile.sdk.client.internal.widget.AdBannerView;
import ads.mobile.sdk.client.internal.widget.AdViewHolder;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdContainerView extends RelativeLayout {
    private AdViewHolder adView;

    public AdContainerView(Context context, AdItem ad, AdConfig config) {
        super(context);
        loadAd(ad, config);
    }

    private void loadAd(AdItem ad, AdConfig config) {
        // Clears any earlier children before the view for this item is chosen.
        removeAllViews();
        // The native check comes first and tests the spec for null, so an item without a spec
        // moves on to the reward-video test.
        if (ad.getSpec() != null && ad.getSpec().isNative()) {
            new AdNativeView(getContext(), ad, config);
            throw null;
        }
        if (ad.isRewardVideo()) {
            new AdVideoAdPresenter(getContext(), ad, config);
            throw null;
        }
        // Any item that is neither native nor reward video falls through to the reward view.
        new AdRewardView(getContext(), ad, config);
        throw null;
    }

    public AdObject getAdObject() {
        if (adView instanceof AdBannerView) {
            return ((AdBannerView) adView).getAdObject();
        }
        return null;
    }

    public void setListener(AdListener listener) {
        // The listener is bound only to a banner view; for any other type the call does nothing.
        if (adView instanceof AdBannerView) {
            ((AdBannerView) adView).bindListener(listener);
        }
    }

    public AdInfo getAdInfo() {
        // The video presenter is tested before the reward view, so the first type that matches
        // supplies the info.
        if (adView instanceof AdVideoAdPresenter) {
            return ((AdVideoAdPresenter) adView).getPresenter();
        }
        if (adView instanceof AdRewardView) {
            return ((AdRewardView) adView).getAdInfo();
        }
        return null;
    }

    public AdBannerView getBannerAdView() {
        if (adView instanceof AdBannerView) {
            return (AdBannerView) adView;
        }
        return null;
    }
}

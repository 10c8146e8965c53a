/*
 * Second container listener for one banner view, answering an integer delay for a given ad through
 * a native method.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;

import ad.agent.core.AdInfo;

public class BannerSecondaryLoadCallback implements BannerContainerView.ContainerListener {

    public final BannerAdView bannerView;

    static {
        xgtgU8lt.classes2Init0(178);
    }

    public BannerSecondaryLoadCallback(BannerAdView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public native int getDelay(AdInfo adInfo);
}

/*
 * OnboardingPage state resolver bound to one BannerAdView2; its native OOooO0oo maps each AdItem
 * to an int for the page to use.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;

import ad.sdk.agent.AdItem;

public class ItemCallback implements app.ads.nativead.view.OnboardingPage.OnStateResolver {

    public final BannerAdView2 adView;

    static {
        PFm5Lgp2X8.classes2Init0(177);
    }

    public ItemCallback(BannerAdView2 adView) {
        this.adView = adView;
    }

    @Override
    public native int OOooO0oo(AdItem item);
}

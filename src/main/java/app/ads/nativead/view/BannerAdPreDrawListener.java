/*
 * Pre-draw listener bound to one BannerAdView2; its native onPreDraw returns true to let the
 * pending frame draw or false to cancel that pass.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.ViewTreeObserver;

public class BannerAdPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final BannerAdView2 adView;

    static {
        PFm5Lgp2X8.classes2Init0(175);
    }

    public BannerAdPreDrawListener(BannerAdView2 adView) {
        this.adView = adView;
    }

    @Override
    public native boolean onPreDraw();
}

/*
 * Pre-draw listener bound to one banner view; the view tree calls onPreDraw before drawing, and
 * returning false cancels that pass.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.ViewTreeObserver;

public class BannerLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final BannerAdView bannerView;

    static {
        xgtgU8lt.classes2Init0(89);
    }

    public BannerLayoutPreDrawListener(BannerAdView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public native boolean onPreDraw();
}

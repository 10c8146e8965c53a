/*
 * Runnable created from a banner view that keeps no reference to it; its work runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;

public class BannerDelayRunnable implements Runnable {

    static {
        xgtgU8lt.classes2Init0(208);
    }

    public BannerDelayRunnable(BannerAdView bannerView) {
    }

    @Override
    public native void run();
}

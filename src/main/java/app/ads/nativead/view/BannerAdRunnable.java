/*
 * Runnable whose constructor ignores its BannerAdView2 argument; its run method is native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;

public class BannerAdRunnable implements Runnable {

    static {
        PFm5Lgp2X8.classes2Init0(132);
    }

    public BannerAdRunnable(BannerAdView2 adView) {
    }

    @Override
    public native void run();
}

/*
 * Receives AdActionRegistry download events for one BannerAdView and its TextView. The constructor
 * fixes both as final fields. The handlers for install, progress, failure and finish are all
 * native. The static initializer runs once, before the first instance exists.
 */
package app.ad.banner.view;

import app.ads.bridge.view.AdActionRegistry;

import android.support.util.PFm5Lgp2X8;
import android.widget.TextView;

public class BannerAdView$DownloadListener implements AdActionRegistry.DownloadEvents {

    public final BannerAdView adView;
    public final TextView titleView;

    static {
        PFm5Lgp2X8.classes2Init0(56);
    }

    public BannerAdView$DownloadListener(BannerAdView param, TextView textView) {
        this.adView = param;
        this.titleView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int param, String str);

    @Override
    public native void downloadFinished();
}

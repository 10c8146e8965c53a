/*
 * Relays app download and install progress for one image banner into one text view. downloadActive
 * and downloadFailed receive a percentage, with downloadFailed also receiving a URL, and
 * downloadFinished and appInstalled mark completion; each callback runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.widget.TextView;

import ads.nativead.view.AppInstallListener;

public class ImageDownloadStatusListener implements AppInstallListener {

    public final ImageBannerView imageBannerView;
    /**
     * The text view that the download status callbacks update.
     */
    public final TextView textView;

    static {
        xgtgU8lt.classes2Init0(173);
    }

    public ImageDownloadStatusListener(ImageBannerView imageBannerView, TextView textView) {
        this.imageBannerView = imageBannerView;
        this.textView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int percentage);

    @Override
    public native void downloadFailed(int percentage, String url);

    @Override
    public native void downloadFinished();
}

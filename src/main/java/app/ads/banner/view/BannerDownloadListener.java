/*
 * Receives app install callbacks for a banner ad: download progress, failure, finish and
 * installation. It keeps the owning banner and a status text view, both fixed at construction, for
 * use by its native handlers. Each callback is native, so there is no Java logic between an event
 * and its handling.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.widget.TextView;

import ads.nativead.view.AppInstallListener;

public class BannerDownloadListener implements AppInstallListener {
    public final AdBannerView owner;
    public final TextView statusText;

    static {
        xgtgU8lt.classes2Init0(225);
    }

    public BannerDownloadListener(AdBannerView owner, TextView statusText) {
        this.owner = owner;
        this.statusText = statusText;
    }

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();

    @Override
    public native void downloadFailed(int progress, String message);

    @Override
    public native void downloadActive(int progress);
}

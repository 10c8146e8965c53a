/*
 * This is a BitmapLoader.ImageCallback that pairs one BannerAdView with one AdContainer, and it
 * matches the callback parameter of BannerAdView.OOo0OOO. Its bitmap handler, OOoo0o0, and its
 * error handler, OOooO0oo, are both native.
 */
package app.ad.banner.view;

import app.image.loader.BitmapLoader;
import ad.sdk.agent.AdContainer;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;

public class BannerAdView$ImageLoadListener implements BitmapLoader.ImageCallback {

    public final BannerAdView adView;
    public final AdContainer adContainer;

    static {
        PFm5Lgp2X8.classes2Init0(109);
    }

    public BannerAdView$ImageLoadListener(BannerAdView param, AdContainer adContainer) {
        this.adView = param;
        this.adContainer = adContainer;
    }

    @Override
    public native void OOoo0o0(String param, Bitmap bitmap);

    @Override
    public native void OOooO0oo(String param, String error);
}

/*
 * Global layout listener bound to one banner. Its native onGlobalLayout runs whenever the layout
 * state or visibility of views in the observed tree changes.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.ViewTreeObserver;

public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdBannerView owner;

    static {
        xgtgU8lt.classes2Init0(60);
    }

    public BannerLayoutListener(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public native void onGlobalLayout();
}

/*
 * Final click listener that keeps a NativeAdView set by the constructor. Its final onClick is
 * declared native and cannot be overridden.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    static {
        PFm5Lgp2X8.classes2Init0(101);
    }

    public PresenterClickListener(NativeAdView adView2) {
        this.adView = adView2;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}

/*
 * Click listener whose constructor takes a BannerAdView2 but keeps no reference to it, so the
 * native onClick gets no view from this class.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class BannerAdClickListener implements View.OnClickListener {

    static {
        PFm5Lgp2X8.classes2Init0(138);
    }

    public BannerAdClickListener(BannerAdView2 adView) {
    }

    @Override
    public native void onClick(View v);
}

/*
 * Click handler built from a banner view but storing nothing from it; handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class BannerPrimaryClickListener implements View.OnClickListener {

    static {
        xgtgU8lt.classes2Init0(78);
    }

    public BannerPrimaryClickListener(BannerAdView bannerView) {
    }

    @Override
    public native void onClick(View v);
}

/*
 * Click listener for a banner ad whose onClick runs natively; the constructor accepts the owning
 * banner but keeps no reference to it.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    static {
        xgtgU8lt.classes2Init0(247);
    }

    public BannerClickListener(AdBannerView owner) {}

    @Override
    public native void onClick(View v);
}

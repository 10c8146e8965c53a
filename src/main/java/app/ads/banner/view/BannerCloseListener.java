/*
 * Click listener that holds its owning banner in a public final field; the click handling itself
 * runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class BannerCloseListener implements View.OnClickListener {
    public final AdBannerView owner;

    static {
        xgtgU8lt.classes2Init0(171);
    }

    public BannerCloseListener(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v);
}

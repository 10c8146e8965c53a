/*
 * Click handler holding one banner container in a public final field; handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {

    public final BannerContainerView container;

    static {
        xgtgU8lt.classes2Init0(48);
    }

    public SecondaryClickListener(BannerContainerView container) {
        this.container = container;
    }

    @Override
    public final native void onClick(View view);

}

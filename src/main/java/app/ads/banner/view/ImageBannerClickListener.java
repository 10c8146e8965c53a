/*
 * Click handler holding one image banner view, which stays reachable through the public final
 * field; its handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ImageBannerClickListener implements View.OnClickListener {

    public final ImageBannerView imageBannerView;

    static {
        xgtgU8lt.classes2Init0(82);
    }

    public ImageBannerClickListener(ImageBannerView imageBannerView) {
        this.imageBannerView = imageBannerView;
    }

    @Override
    public native void onClick(View v);
}

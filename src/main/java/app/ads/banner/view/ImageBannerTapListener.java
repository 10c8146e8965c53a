/*
 * Click handler built from an image banner view without keeping it; handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ImageBannerTapListener implements View.OnClickListener {

    static {
        xgtgU8lt.classes2Init0(84);
    }

    public ImageBannerTapListener(ImageBannerView imageBannerView) {
    }

    @Override
    public native void onClick(View v);

}

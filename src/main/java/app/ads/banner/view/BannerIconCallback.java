/*
 * Load listener that gives the native load callbacks access to a banner, its aspect-ratio frame
 * and its icon image view. Both string and bitmap results arrive with their source URL. All three
 * references are final, so one instance always targets the same banner and views.
 */
package app.ads.banner.view;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.widget.ImageView;

import app.core.image.loader.cache.LoadListener;
import com.views.AspectRatioFrameLayout;

public class BannerIconCallback implements LoadListener {
    public final AspectRatioFrameLayout aspectRatioLayout;
    public final AdBannerView owner;
    public final ImageView iconView;

    static {
        xgtgU8lt.classes2Init0(21);
    }

    public BannerIconCallback(AdBannerView owner, AspectRatioFrameLayout aspectRatioLayout, ImageView iconView) {
        this.owner = owner;
        this.aspectRatioLayout = aspectRatioLayout;
        this.iconView = iconView;
    }

    @Override
    public native void onStringLoaded(String url, String decodedText);

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);
}

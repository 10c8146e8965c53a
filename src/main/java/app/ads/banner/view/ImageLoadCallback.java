/*
 * Receives results from the image loader for one image banner, keyed by a string. Bitmap and
 * string results arrive through separate callbacks handled natively. The banner, frame layout and
 * image view are fixed at construction, so each callback instance serves one target image.
 */
package app.ads.banner.view;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.image.loader.cache.LoadListener;

public class ImageLoadCallback implements LoadListener {
    public final ImageBannerView imageBannerView;

    /**
     * Frame layout that hosts the loaded image.
     */
    public final FrameLayout layout;

    public final ImageView imageView;

    static {
        xgtgU8lt.classes2Init0(172);
    }

    public ImageLoadCallback(ImageBannerView imageBannerView, FrameLayout frameLayout, ImageView imageView) {
        this.imageBannerView = imageBannerView;
        this.layout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap result);

    @Override
    public native void onStringLoaded(String key, String string);
}

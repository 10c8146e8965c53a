package app.ads.box.util;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import ad.agent.core.AdInfo;
import ads.nativead.view.AdFrame;
import app.core.image.loader.cache.ImageCache;

public class ImageCallback implements ImageCache.LoadListener {
    public final AdFrame frame;
    public final AdInfo info;

    static {
        xgtgU8lt.classes2Init0(222);
    }

    public ImageCallback(AdFrame frame, AdInfo info) {
        this.frame = frame;
        this.info = info;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);

    @Override
    public native void onStringLoaded(String key, String value);
}

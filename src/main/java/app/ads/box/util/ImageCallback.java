package app.ads.box.util;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdFrame;
import app.image.loader.BitmapLoader;

public class ImageCallback implements BitmapLoader.ImageCallback {
    public final AdFrame frame;
    public final AdItem info;

    static {
        xgtgU8lt.classes2Init0(222);
    }

    public ImageCallback(AdFrame frame, AdItem info) {
        this.frame = frame;
        this.info = info;
    }

    @Override
    public native void OOoo0o0(String key, Bitmap bitmap);

    @Override
    public native void OOooO0oo(String key, String value);
}

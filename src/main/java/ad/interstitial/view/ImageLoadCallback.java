/*
 * Image loader callback tied to the AdNativeView given at construction. Its two native handlers
 * take a key together with either a string or a Bitmap, reporting on a load for that view.
 */
package ad.interstitial.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;

import app.ads.bridge.view.AdNativeView;
import app.image.loader.BitmapLoader;

public class ImageLoadCallback implements BitmapLoader.ImageCallback {
    public final AdNativeView nativeView;

    static {
        PFm5Lgp2X8.classes3Init0(453);
    }

    public ImageLoadCallback(NativeAdLoadListener listener, AdNativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public native void OOooO0oo(String key, String str);

    @Override
    public native void OOoo0o0(String key, Bitmap value);

}

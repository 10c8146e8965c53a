/*
 * Image-load callback for an OnboardingPage that keeps the page and the target ImageView, both set
 * once in the constructor. Both BitmapLoader.ImageCallback methods are declared native. One
 * receives the URL and the loaded Bitmap, and the other receives the URL and an error string.
 */
package app.ads.nativead.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.ImageView;

import app.image.loader.BitmapLoader;

public class ImageLoadCallback implements BitmapLoader.ImageCallback {
    public final ImageView imageView;
    public final OnboardingPage page;

    static {
        PFm5Lgp2X8.classes2Init0(238);
    }

    public ImageLoadCallback(OnboardingPage onboardingPage, ImageView imageView) {
        this.page = onboardingPage;
        this.imageView = imageView;
    }

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOoo0o0(String url, Bitmap bitmap);

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOooO0oo(String url, String error);
}

/*
 * Image-load callback for an OnboardingPage. Unlike ImageLoadCallback, it also keeps the
 * RatioFrameLayout that wraps the target ImageView. The constructor sets all three fields once.
 * Both callbacks are declared native: one handles a loaded Bitmap and the other handles an error
 * string, each with its URL.
 */
package app.ads.nativead.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.ImageView;

import com.ratiolayout.RatioFrameLayout;

import app.image.loader.BitmapLoader;

public class ImageLoadCallbackWithConfig implements BitmapLoader.ImageCallback {
    public final ImageView imageView;
    public final RatioFrameLayout ratioLayout;
    public final OnboardingPage page;

    public ImageLoadCallbackWithConfig(OnboardingPage onboardingPage, RatioFrameLayout ratioLayout, ImageView imageView) {
        this.page = onboardingPage;
        this.ratioLayout = ratioLayout;
        this.imageView = imageView;
    }

    static {
        PFm5Lgp2X8.classes2Init0(110);
    }

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOoo0o0(String url, Bitmap bitmap);

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOooO0oo(String url, String error);
}

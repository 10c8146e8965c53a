/*
 * Receives BitmapLoader.ImageCallback results for a CompactOnboardingPage. It holds the page, its
 * RatioFrameLayout and the target ImageView as final fields that the constructor sets once. Both
 * callbacks are declared native: one receives the image path and a Bitmap, and the other receives
 * the path and an error string.
 */
package app.ads.nativead.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.ImageView;

import com.ratiolayout.RatioFrameLayout;

import app.image.loader.BitmapLoader;

public class CompactImageLoadCallback implements BitmapLoader.ImageCallback {
    public final ImageView imageView;
    public final RatioFrameLayout ratioLayout;
    public final CompactOnboardingPage page;

    public CompactImageLoadCallback(CompactOnboardingPage compactPage, RatioFrameLayout ratioLayout, ImageView imageView) {
        this.page = compactPage;
        this.ratioLayout = ratioLayout;
        this.imageView = imageView;
    }

    static {
        PFm5Lgp2X8.classes2Init0(3);
    }

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOoo0o0(String imagePath, Bitmap bitmap);

    @Override // app.image.loader.BitmapLoader.ImageCallback
    public native void OOooO0oo(String imagePath, String error);
}

/*
 * Declares an image-and-text ad view over ImageTextAdView whose behaviour is implemented in native
 * methods, leaving Java with only fields and wiring. No Java line here assigns the view, bitmap or
 * listener fields, so they stay null until native code sets them. ImageLoadCallback is a
 * LoadListener that carries the banner, its AspectRatioFrameLayout and its ImageView, so a load
 * result can reach those views.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import app.core.image.loader.cache.LoadListener;
import com.views.AspectRatioFrameLayout;

public class BannerView extends ImageTextAdView {

    private ImageView imageView;
    private ImageView coverImage;
    private RelativeLayout rootLayout;
    private AspectRatioFrameLayout infoHolder;
    private View overlayView;
    private Bitmap loadedBitmap;

    private View.OnClickListener clickListener;

    private static final String TAG;

    static {
        // Runs once when the class is initialized, before TAG is set and before any constructor or
        // native method can run.
        xgtgU8lt.classes2Init0(180);
        TAG = BannerView.class.getSimpleName();
    }


    public BannerView(@NonNull Context context, NativeAdView adView) {
        super(context, adView);
    }

    @Override
    public native void oO0ooO0();

    @Override
    public native void OOOo0(Bitmap bitmap);

    public native RelativeLayout o0o0o0();

    @Override
    public native void oOOooO0();

    @Override
    public native boolean Oo0oo();

    @Override
    public native String OooOo0();

    @Override
    public native void o0O0O0O0(View overlay);


    public static class ImageLoadCallback implements LoadListener {

        /**
         * Captured once at construction, so callbacks keep pointing at these objects even if the
         * banner's own fields are later replaced.
         */
        public final BannerView banner;
        public final AspectRatioFrameLayout infoHolder;
        public final ImageView imageView;

        static {
            xgtgU8lt.classes2Init0(104);
        }

        public ImageLoadCallback(BannerView banner, AspectRatioFrameLayout infoHolder, ImageView view) {

            this.banner = banner;
            this.infoHolder = infoHolder;
            this.imageView = view;
        }

        @Override
        public native void oO0ooO0(String url, String content);

        @Override
        public native void O0o0OO0(String url, Bitmap bitmap);
    }

    private native void O0oooooo(AspectRatioFrameLayout framerLayout, Bitmap bitmap);

}

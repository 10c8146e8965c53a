/*
 * Ad view built on BannerAdView whose hooks are all declared native, with a root view, padding,
 * icon, logo and ad image held as instance state. Its one nested class, ImageClickHandler, keeps a
 * back-reference so clicks on a child view can reach this instance.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;

/**
 * Image-only variant. It overrides the same BannerAdView methods as NativeAdView except the
 * error hook oO0O0O0, so the superclass's oO0O0O0 applies here.
 */
public class NativeImageAdView extends BannerAdView {

    static {
        // Runs once at class initialization, before any instance is built.
        PFm5Lgp2X8.classes2Init0(211);
    }

    private static final String tag = null;
    private View rootView;
    private int padding;
    private ImageView iconView, logoView;
    private RatioFrameLayout adImage;

    public NativeImageAdView(@NonNull Context context, AdNativeView param) {
        super(context, param);
    }

    @Override
    public native void o0Ooooo();

    @Override
    public native void o0O0o0(View view);

    @Override
    public native void OOooO0oo();

    @Override
    public native boolean ooOO0o0();

    @Override
    public native String oo0O0O();

    @Override
    public native void OOO0o0O(Bitmap bitmap);

    /**
     * Click listener holding this view in a final field for its native onClick.
     */
    public static class ImageClickHandler implements View.OnClickListener {
        static {
            PFm5Lgp2X8.classes2Init0(221);
        }

        public final NativeImageAdView adView;

        public ImageClickHandler(NativeImageAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void onClick(View view);

    }
}

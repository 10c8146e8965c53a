/*
 * Image-and-text ad view on top of ImageTextAdView, wrapping a NativeAdView and holding a loaded
 * bitmap plus references to its inner layouts. Static accessors expose the inherited adInfo and
 * nativeAdView and the bitmap field; getAdInfo and getInfo return the same value, as do
 * getNativeAdView, getAdViewRef, getAdView and getBoundAdView. Image binding, title binding, logo
 * display, readiness, ad type, overlay attachment, view setup and refresh run in native methods.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.views.AspectRatioFrameLayout;

import ad.agent.core.AdInfo;
import app.ads.banner.data.AdListener;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import app.crypto.codec.StringDecoder2;

public class ImageBannerView extends ImageTextAdView {
    private static final String LABEL;
    /**
     * Null until a bitmap is stored, for example through setBitmap.
     */
    private Bitmap bitmap;

    private AspectRatioFrameLayout ratioLayout;
    private LinearLayout contentLayout;
    private RelativeLayout footerLayout;
    private ViewGroup imageContainer;

    /**
     * Static and not final, so one value is shared by every instance and any change affects them
     * all.
     */
    private static int defaultSize = 100;
    private TextView titleView;

    static {
        xgtgU8lt.classes2Init0(198);
        // Decoded once during class initialisation and then reused by every instance.
        LABEL = StringDecoder2.decode(new byte[]{}, 58);
    }

    public ImageBannerView(@NonNull Context context, NativeAdView nativeAdView) {
        super(context, nativeAdView);
    }

    public static AdInfo getAdInfo(ImageBannerView imageBannerView) {
        return imageBannerView.adInfo;
    }

    /**
     * Returns the bitmap it stored, so the call can be used inside an expression.
     */
    public static Bitmap setBitmap(ImageBannerView imageBannerView, Bitmap bitmap) {
        imageBannerView.bitmap = bitmap;
        return bitmap;
    }

    public static NativeAdView getNativeAdView(ImageBannerView imageBannerView) {
        return imageBannerView.nativeAdView;
    }

    public static NativeAdView getAdViewRef(ImageBannerView imageBannerView) {
        return imageBannerView.nativeAdView;
    }

    public static AdInfo getInfo(ImageBannerView imageBannerView) {
        return imageBannerView.adInfo;
    }

    public static NativeAdView getAdView(ImageBannerView imageBannerView) {
        return imageBannerView.nativeAdView;
    }

    public static NativeAdView getBoundAdView(ImageBannerView imageBannerView) {
        return imageBannerView.nativeAdView;
    }

    public static Bitmap getBitmap(ImageBannerView imageBannerView) {
        return imageBannerView.bitmap;
    }

    /**
     * Private helper that places a bitmap into the given frame layout.
     */
    private native void bindBitmap(FrameLayout imageLayout, Bitmap bitmap);

    @Override
    public native void bindImage(AdListener listener, String url);

    @Override
    public native void showLogo(Bitmap logo);

    @Override
    public native boolean isAdReady();

    @Override
    public native String getAdType();

    @Override
    public native void attachOverlay(View adView);

    @Override
    public native void setupViews();

    @Override
    public native void refresh();

    @Override
    public native void bindTitle(TextView titleView);
}

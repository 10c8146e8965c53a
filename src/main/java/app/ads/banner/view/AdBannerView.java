/*
 * Banner ad view built on the image-and-text ad base class. Image binding, logo display, readiness
 * checks, refresh and view setup all run in native methods. The public static helpers at the end
 * let code outside the class read private and inherited state: the wrapped native ad view, the
 * container, the ad info, the icon view and decoded text. One of them also stores a loaded icon
 * bitmap.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.agent.core.AdInfo;
import ad.agent.core.AdViewHost2;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import com.views.AspectRatioFrameLayout;

public class AdBannerView extends ImageTextAdView {
    private static final String TAG = null;
    private AspectRatioFrameLayout aspectRatioLayout;
    private View container;
    private Bitmap icon;
    private int layoutMode;
    private ImageView iconView;
    private int pageIndex;
    private LinearLayout bottomBar;
    private TextView titleView;
    private TextView descView;
    private TextView buttonView;

    // Native method setup for this class
    static {
        xgtgU8lt.classes2Init0(238);
    }

    public AdBannerView(@NonNull Context context, @NonNull NativeAdView adView) {
        super(context, adView);
    }

    private native String decodeText(String text);

    private native void setDesc(TextView desc);

    @Override
    public native void bindImage(AdViewHost2 rootView, String imageUrl);

    @Override
    public native void showLogo(Bitmap logo);

    @Override
    public native void attachOverlay(View overlay);

    @Override
    public native boolean isAdReady();

    @Override
    public native String getAdType();

    @Override
    public native void refresh();

    @Override
    public native void setupViews();

    private native void applyIcon(AspectRatioFrameLayout container, Bitmap bitmap);

    private native void updateLayout();

    /**
     * Several accessors here, including nativeAdViewOf, adViewOf and readNativeAdView, return the
     * same inherited nativeAdView field, so any of them gives an identical result for a given
     * view.
     */
    public static NativeAdView getNativeAdView(AdBannerView view) {
        return view.nativeAdView;
    }

    public static View getContainer(AdBannerView view) {
        return view.container;
    }

    public static NativeAdView nativeAdViewOf(AdBannerView view) {
        return view.nativeAdView;
    }

    /**
     * Gives code outside the class a way to call the private native decodeText on a given view.
     */
    public static String decodeTextOf(AdBannerView view, String text) {
        return view.decodeText(text);
    }

    public static AdInfo getAdInfo(AdBannerView view) {
        return view.adInfo;
    }

    /**
     * Reads the same inherited adInfo field as getAdInfo.
     */
    public static AdInfo adInfoOf(AdBannerView view) {
        return view.adInfo;
    }

    /**
     * Assigns the private icon field and returns the same reference, so a caller can store and use
     * the bitmap in one expression; passing null clears the stored icon.
     */
    public static Bitmap setIcon(AdBannerView view, Bitmap bitmap) {
        view.icon = bitmap;
        return bitmap;
    }

    public static ImageView getIconView(AdBannerView view) {
        return view.iconView;
    }

    public static NativeAdView adViewOf(AdBannerView view) {
        return view.nativeAdView;
    }

    public static NativeAdView readNativeAdView(AdBannerView view) {
        return view.nativeAdView;
    }
}

/*
 * Text-focused ad view on ImageTextAdView that wraps a NativeAdView. It keeps references to an
 * image view, an icon view, a root view and an aspect-ratio layout, plus an integer index. Logo
 * display, readiness, ad type, overlay attachment, view setup and refresh all run in native
 * methods.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.views.AspectRatioFrameLayout;

import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;

public class TextBannerView extends ImageTextAdView {
    private static final String TAG = null;

    private ImageView imageView;

    private ImageView iconView;

    private View rootView;
    /**
     * Defaults to 0, since no Java code shown here assigns it.
     */
    private int index;
    private AspectRatioFrameLayout ratioLayout;

    static {
        xgtgU8lt.classes2Init0(125);
    }

    public TextBannerView(@NonNull Context context, NativeAdView adView) {
        super(context, adView);
    }

    @Override
    public native void showLogo(Bitmap bitmap);

    @Override
    public native boolean isAdReady();

    @Override
    public native String getAdType();

    @Override
    public native void attachOverlay(View child);

    @Override
    public native void setupViews();

    @Override
    public native void refresh();
}

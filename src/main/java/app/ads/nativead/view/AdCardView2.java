/*
 * Ad card view built on BannerAdView, passing its Context and AdNativeView straight to the
 * superclass. It declares the state a card needs: a parent container, a root layout, a ratio-sized
 * content holder, main, background, cover, logo and close images, the ad data, a title and a
 * loaded flag. Every method apart from the constructor is native, including the overridden hooks,
 * so this class fixes only the field layout and the method signatures.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import ad.sdk.agent.AdContainer;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;

public class AdCardView2 extends BannerAdView {

    static {
        PFm5Lgp2X8.classes2Init0(230);
    }

    private static final String tag = null;

    private ViewGroup container;
    private RelativeLayout root;
    private RatioFrameLayout contentHolder;
    private ImageView mainImage;
    private ImageView bgView;
    private ImageView coverView;
    private ImageView logoView;
    private ImageView closeView;
    private AdContainer adData;
    private String title;
    /**
     * Starts false for each new card; no Java code here changes it.
     */
    private boolean loaded = false;

    /**
     * Does no setup beyond the superclass, so every view field starts null because nothing in Java
     * assigns it.
     */
    public AdCardView2(@NonNull Context context, AdNativeView view) {
        super(context, view);
    }

    @Override
    public native void OOO0o0O(Bitmap bitmap);

    @Override
    public native boolean OOO0O0O();

    @Override
    public native boolean ooOO0o0();

    @Override
    public native void OOooO0oo();

    public native Pair<Integer, Integer> OOoOOo(String str);

    public native Pair<Integer, Integer> o0ooO0OO(String str);

    private native int O0O0o0o0();

    private native int Oo0o0O();

    private native void OOO0O0o(float ratio);

    private native void o0o0oO0();

    @Override
    public native void o0Ooooo();

    @Override
    public native void o0O0o0(View v);

    @Override
    public native void onClick();

    @Override
    public native String oo0O0O();
}

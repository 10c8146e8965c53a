package app.ad.banner.view;

import app.image.loader.BitmapLoader;
import app.ads.bridge.view.AdLayoutHolder;
import app.ads.bridge.view.AdNativeView;
import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds native implementations of several hooks. OOO0o0O, o0O0o0, o0Ooooo, oo0O0O
 * and ooOO0o0 stay abstract.
 */
public abstract class BannerAdView extends BaseAdView {

    static {
        // Runs before the constructor below makes any call into a native method.
        PFm5Lgp2X8.classes2Init0(8);
    }

    public BannerAdView(@NonNull Context context, AdNativeView model) {
        this(context, null, model);

    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdNativeView model) {
        this(context, attrs, 0, model);

    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdNativeView model) {
        super(context, attrs, defStyleAttr, model);
        // The base constructor may already have called o0Ooooo before this check runs. o0ooOOoo
        // is then given a null container, so it must accept null.
        if (ooOO0o0()) {
            o0ooOOoo(null);
        }
    }

    @Override
    public native void O0OO0o(AdContainer param);

    public native String O0o0oO0();

    public native void OOo0OOO(String url, BitmapLoader.ImageCallback callback);

    @Override
    public native void OOo0o0o0(AdLayoutHolder param);

    public native ImageView Oo0O0o0(Context context, Bitmap bitmap);

    @Override
    public native void o0ooOOoo(AdContainer param);

    @Override
    public native void oO0O0O0(AdContainer param, String msg);

    public native void oOOoO(LinearLayout layout);

    public native int oo0o0OO(AdItem param);

    public native void ooo0ooo0(TextView titleView);
}

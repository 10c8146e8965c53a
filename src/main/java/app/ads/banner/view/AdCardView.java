/*
 * Card-style variant of the image-and-text ad view whose logo, overlay, readiness, type and setup
 * methods are all native. On the Java side it only holds its view fields and writes one log entry
 * during construction.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import app.secure.store.LogBridge;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdCardView extends ImageTextAdView {
    private static final String TAG = null;
    private View root;
    private FrameLayout adFrame;
    private TextView labelView;
    private FrameLayout mediaFrame;
    private LinearLayout footer;

    // Native method setup for this class
    static {
        xgtgU8lt.classes2Init0(159);
    }

    public AdCardView(@NonNull Context context, NativeAdView adView) {
        super(context, adView);
        // The message is two decoded strings plus the ad view joined by string concatenation, so
        // the ad view's toString is what gets logged, and a null adView becomes the text null.
        LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 229),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 91) + adView);
    }

    @Override
    public native void showLogo(Bitmap logo);

    @Override
    public native void attachOverlay(View overlay);

    @Override
    public native boolean isAdReady();

    @Override
    public native String getAdType();

    @Override
    public native void setupViews();
}

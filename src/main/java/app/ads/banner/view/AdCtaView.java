/*
 * Call-to-action ad view that routes button clicks by the clicked button's visible label.
 * onButtonClicked hands the view to handleClick, which compares its text against three pairs of
 * decoded strings. It then calls the native download, play or open handler for the first pair that
 * matches, and ignores a label that matches none. Layout, logo and readiness work run natively.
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
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import com.views.AspectRatioFrameLayout;

public class AdCtaView extends ImageTextAdView {
    private static final String TAG = null;
    private AspectRatioFrameLayout adLoader;
    private FrameLayout frameContainer;
    private LinearLayout buttonBar;
    private boolean visible;

    // Native method setup for this class
    static {
        xgtgU8lt.classes2Init0(195);
    }

    public AdCtaView(@NonNull Context context, @NonNull NativeAdView adView) {
        super(context, adView);
        // Nothing in the Java code here changes this flag after construction.
        this.visible = true;
    }

    // Dispatches the click according to the label of the clicked button
    private void handleClick(View clicked) {
        // The cast assumes the clicked view is a TextView, such as a Button; any other view type
        // throws ClassCastException here.
        String s = ((TextView) clicked).getText().toString();
        // Pairs are checked in order, download first, then play, then open, so a label equal to
        // strings in more than one pair takes the earliest branch.
        if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 115)
                .equals(s) && !StringDecoder2.decodeAndDecrypt(new byte[]{}, 105).equals(s)) {
            if (!StringDecoder2.decodeAndDecrypt(new byte[]{}, 61).equals(s) && !StringDecoder2.decodeAndDecrypt(new byte[]{}, 47).equals(s)) {
                if (StringDecoder.decodeAndDecrypt(new byte[]{},
                        145).equals(s) || StringDecoder2.decodeAndDecrypt(new byte[]{}, 37).equals(s)) {
                    onOpenClicked(clicked);
                }
            } else {
                onPlayClicked(clicked);
            }
        } else {
            onDownloadClicked(clicked);
        }
    }

    /**
     * Public entry point for button clicks; the private dispatcher does all the label matching.
     */
    public void onButtonClicked(View clicked) {
        handleClick(clicked);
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

    public native void attachButtons(LinearLayout container);

    private native void onDownloadClicked(View v);

    private native void onOpenClicked(View v);

    private native void onPlayClicked(View v);
}

/*
 * Text-focused ad view built on BannerAdView that keeps its title, description, action text, logo,
 * ad image, button row, a bitmap and a height as instance state. Its hooks and private helpers are
 * native. Each nested class keeps a back-reference to the view: an image callback tied to a
 * container and an ImageView, a download listener tied to a TextView, a refresh runnable, two
 * click handlers and a global-layout listener.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import app.image.loader.BitmapLoader;
import ad.sdk.agent.AdContainer;
import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;

/**
 * Text-focused variant. Unlike NativeImageAdView, it overrides the error hook oO0O0O0, and it
 * has its own image, download and layout callbacks.
 */
public class NativeTextAdView extends BannerAdView {

    static {
        // Runs once at class initialization, which happens before the constructor or any native
        // method of this class runs.
        PFm5Lgp2X8.classes2Init0(48);
    }

    /**
     * Image-loader callback that holds the ad view together with the RatioFrameLayout and
     * ImageView a result belongs to, and reports success as a url with a Bitmap and failure as a
     * url with an error string.
     */
    public static class TextImageLoadCallback implements BitmapLoader.ImageCallback {
        static {
            PFm5Lgp2X8.classes2Init0(253);
        }

        public final NativeTextAdView adView;
        public final RatioFrameLayout container;
        public final ImageView imageView;

        public TextImageLoadCallback(NativeTextAdView adView,
                                     RatioFrameLayout container,
                                     ImageView imageView) {
            this.adView = adView;
            this.container = container;
            this.imageView = imageView;
        }

        @Override
        public native void OOoo0o0(String url, final Bitmap bitmap);

        @Override
        public native void OOooO0oo(String url, String error);
    }

    /**
     * Receives download events: progress as an int percent, failure as a status code with a
     * message, completion, and app installation. It holds the TextView given at construction
     * beside the ad view.
     */
    public static class DownloadStatusListener implements AdActionRegistry.DownloadEvents {
        static {
            PFm5Lgp2X8.classes2Init0(200);
        }

        public final NativeTextAdView adView;
        public final TextView titleView;

        public DownloadStatusListener(NativeTextAdView adView, TextView titleView) {
            this.adView = adView;
            this.titleView = titleView;
        }

        @Override
        public native void downloadActive(int percent);

        @Override
        public native void downloadFailed(int status, String message);

        @Override
        public native void downloadFinished();

        @Override
        public native void appInstalled();

    }
    /**
     * Runnable that keeps the ad view for its native run method, so it can be scheduled to act on
     * that view later.
     */
    public static class TextRefreshTask implements Runnable {
        static {
            PFm5Lgp2X8.classes2Init0(159);
        }

        public final NativeTextAdView adView;

        public TextRefreshTask(NativeTextAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void run();
    }
    /**
     * The constructor ignores its argument and stores nothing, so this listener has no reference
     * to the ad view.
     */
    public static class StubClickHandler implements View.OnClickListener {
        static {
            PFm5Lgp2X8.classes2Init0(9);
        }

        public StubClickHandler(NativeTextAdView adView) {
        }

        @Override
        public native void onClick(View view);

    }
    /**
     * Click listener that keeps the ad view in a final field for its native onClick.
     */
    public static class ActionClickHandler implements View.OnClickListener {
        static {
            PFm5Lgp2X8.classes2Init0(40);
        }

        public final NativeTextAdView adView;

        public ActionClickHandler(NativeTextAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void onClick(View view);
    }
    /**
     * Unlike LayoutListener in NativeAdView, it captures no bounds, scale or counters and holds
     * only the ad view.
     */
    public static class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        static {
            PFm5Lgp2X8.classes2Init0(179);
        }

        public final NativeTextAdView adView;

        public TextLayoutListener(NativeTextAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void onGlobalLayout();
    }

    private static final String tag = null;
    private View rootView;
    private int padding;

    private TextView titleView, descView, ctaView;
    private ImageView logoView;
    private RatioFrameLayout adImage;
    private LinearLayout buttonRow;

    /**
     * The bitmap starts null and the height starts at 0, because the constructor assigns neither.
     */
    private Bitmap bitmap;
    private int height;

    /**
     * Hands both arguments to BannerAdView without setting any field, so every view reference
     * stays null until a native method assigns it.
     */
    public NativeTextAdView(@NonNull Context context, @NonNull AdNativeView param) {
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
    public native void oO0O0O0(AdContainer container, String error);

    @Override
    public native void OOO0o0O(Bitmap bitmap);

    /**
     * Private native helpers, callable only from this class and its nested classes. No Java method
     * in this file invokes them.
     */
    private native void applyAdImage(RatioFrameLayout container, Bitmap bitmap);

    private native void styleText(TextView tv);

    private native void layoutContent();

    @Override
    public native String oo0O0O();

    /**
     * Takes one String and returns a String, and is reachable only from code of this class.
     */
    private native String buildText(String text);
}

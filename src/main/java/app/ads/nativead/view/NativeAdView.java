/*
 * A BannerAdView subclass for native ads whose lifecycle hooks, view building and styling are
 * native methods, while Java code holds the child views, sizes and flags as instance state. Nested
 * static classes each carry a back-reference to the outer view, so bitmap-loader results,
 * scheduled runnables, global layout passes and clicks can reach it from callbacks. Three public
 * entry points route introduce, permission and privacy clicks into the inherited nativeView's
 * onViewClick, each with its own action type.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.view.ViewGroup;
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

public class NativeAdView extends BannerAdView {

    static {
        // Runs once when the class is initialized, which the JVM completes before any constructor
        // or native method of this class executes.
        PFm5Lgp2X8.classes2Init0(242);
    }

    /**
     * Bitmap loader callback bound to one NativeAdView: success arrives as a url with its Bitmap,
     * failure as a url with an error string, and both go to native methods.
     */
    public static class DownloadCallback implements BitmapLoader.ImageCallback {
        static {
            PFm5Lgp2X8.classes2Init0(61);
        }

        public final NativeAdView adView;

        public DownloadCallback(NativeAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void OOoo0o0(String url, final Bitmap bitmap);

        @Override
        public native void OOooO0oo(String url, String error);
    }

    /**
     * Runnable that keeps the ad view, so it can be scheduled and later act on that view when its
     * native run method executes.
     */
    public static class RefreshTask implements Runnable {
        static {
            PFm5Lgp2X8.classes2Init0(169);
        }

        public final NativeAdView adView;

        public RefreshTask(NativeAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void run();

    }
    private static final String tag = null;
    private Bitmap bitmap;
    private int logoSize, iconSize;

    /**
     * Both flags default to false, and no Java method of this class assigns them, so any change to
     * them comes from the native methods.
     */
    private boolean closed;
    private boolean loaded;
    private RatioFrameLayout adImage;
    private ImageView iconView;
    private ImageView logoView;
    private TextView headerView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descView;
    private TextView footerView;
    private TextView ctaView;
    private LinearLayout buttonRow;
    private TextView buttonView;
    private TextView labelView;
    private TextView statusView;

    /**
     * The view group and ad container start null, because the constructor leaves them unset.
     */
    private ViewGroup container;
    private AdContainer adContainer;

    /**
     * Size and style values all start at 0 for the same reason, so code that reads them before
     * they are assigned sees zeros.
     */
    private int minHeight, minWidth, maxWidth, rowHeight;
    private int padding, marginTop, alpha, cornerRadius;

    /**
     * Passes both arguments straight to BannerAdView and sets no field here, so every view
     * reference stays null and every int stays 0 until a native method assigns them.
     */
    public NativeAdView(@NonNull Context context, @NonNull AdNativeView param) {
        super(context, param);
    }

    @Override
    public native void o0Ooooo();

    @Override
    public native void o0O0o0(View view);

    @Override
    public native void OOooO0oo();

    /**
     * These private native helpers can be called only by code of NativeAdView and its nested
     * classes, and no Java method in this file calls them.
     */
    private native void setupViews();

    private native void layoutViews();

    private native void applyStyle();

    /**
     * Each private handler passes the clicked view to nativeView.onViewClick with one fixed action
     * type. Introduce, permission and privacy each map to their own ActionType constant.
     */
    private void onIntroduceClick(View v) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.INTRODUCE,
                v);
    }

    private void onPermissionClick(View v) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.PERMISSION,
                v);
    }

    private void onPrivacyClick(View v) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.PRIVACY,
                v);
    }

    /**
     * These public wrappers let callers outside this class reach the private click handlers, and
     * they add no logic of their own.
     */
    public void onIntroduce(View v) {
        onIntroduceClick(v);
    }

    public void onPermission(View v) {
        onPermissionClick(v);
    }

    public void onPrivacy(View v) {
        onPrivacyClick(v);
    }

    @Override
    public native boolean ooOO0o0();

    @Override
    public native void oO0O0O0(AdContainer container, String message);

    @Override
    public native String oo0O0O();

    @Override
    public native void OOO0o0O(Bitmap bitmap);

    /**
     * Private native helper that takes the target RatioFrameLayout and a Bitmap as separate
     * arguments instead of reading the adImage and bitmap fields.
     */
    private native void applyAdImage(RatioFrameLayout image, Bitmap bitmap);

    /**
     * Global-layout listener that freezes the bounds, scale factors and size given at creation.
     * The mutable public fields stableCount, stableFrames, lastLeft and lastTop start at 0 and can
     * carry values from one layout pass to the next.
     */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        static {
            PFm5Lgp2X8.classes2Init0(111);
        }

        public final NativeAdView adView;
        public final int left, top, right, bottom;
        public final float scaleX, scaleY;
        public final int width, height;

        public int stableCount;
        public int stableFrames;
        public int lastLeft;
        public int lastTop;

        public LayoutListener(NativeAdView adView,
                              int left, int top, int right, int bottom,
                              float scaleX, float scaleY,
                              int width, int height) {
            this.adView = adView;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.width = width;
            this.height = height;
            // Setting these to zero matches the Java default. lastLeft and lastTop get no
            // assignment here and also start at 0.
            this.stableCount = 0;
            this.stableFrames = 0;
        }

        @Override
        public native void onGlobalLayout();

    }

    /**
     * Unlike DownloadCallback, it also holds a RatioFrameLayout and an ImageView, so a loaded
     * result can be tied to those specific views and not only to the ad view.
     */
    public static class ImageLoadCallback implements BitmapLoader.ImageCallback {
        static {
            PFm5Lgp2X8.classes2Init0(237);
        }

        public final NativeAdView adView;
        public final RatioFrameLayout container;
        public final ImageView imageView;

        public ImageLoadCallback(NativeAdView adView,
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
     * The constructor accepts a NativeAdView but stores nothing, so this object holds no reference
     * to that view for its native onClick.
     */
    public static class EmptyClickListener implements View.OnClickListener {
        static {
            PFm5Lgp2X8.classes2Init0(202);
        }

        public EmptyClickListener(NativeAdView view) {
        }

        @Override
        public native void onClick(View v);

    }

    /**
     * Click listener that keeps the ad view in a final field for its native onClick.
     */
    public static class CloseClickHandler implements View.OnClickListener {
        static {
            PFm5Lgp2X8.classes2Init0(67);
        }

        public final NativeAdView adView;

        public CloseClickHandler(NativeAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void onClick(View view);

    }
}

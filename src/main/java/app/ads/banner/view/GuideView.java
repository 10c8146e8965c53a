/*
 * Ad view for a guide page that builds on ImageTextAdView and keeps the page's views, bitmaps and
 * counters in private fields. Taps on its introduce, privacy and permission buttons go to the
 * inherited clickHandler, each tagged with a matching GuideStep. Setup, image binding, refresh and
 * readiness are native overrides of the base class. The public static accessors give the companion
 * listener and callback classes read access to adInfo and the logo and icon views, and read-write
 * access to the icon and background bitmaps.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.agent.core.AdInfo;
import ad.agent.core.AdViewHost2;
import ads.nativead.view.AdFrame;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import com.views.AspectRatioFrameLayout;

/**
 * 引导页广告视图，处理介绍、隐私和权限按钮的点击
 */
public class GuideView extends ImageTextAdView {
    static {
        // Runs once when the class is first initialized, so it always completes before the
        // constructor or any native method of this class can run.
        xgtgU8lt.classes2Init0(156);
    }

    private static final String TAG = null;

    private ViewGroup rootView;

    private ImageView logoView;

    private TextView skipView;

    private TextView privacyView;

    private int loadState;
    private TextView agreeView;
    private TextView footerView;
    private int retryCount;
    private boolean isAgreed;
    private int frameCount;
    private int clickCount;
    private Bitmap icon;

    private TextView titleView;
    private TextView subtitleView;
    private TextView introduceView;
    private int scrollOffset;
    private TextView permissionView;

    private int pageIndex;
    private AdViewHost2 pageState;
    private AspectRatioFrameLayout imageRequest;
    private TextView linkView;
    private LinearLayout buttonContainer;

    private ImageView iconView;
    private boolean isReady;
    private int logoAlpha;
    private int iconSize;
    private int pressedState;
    private int elapsedMs;


    /**
     * Both arguments go straight to ImageTextAdView and no field of this class is set here, so
     * every private field starts at its Java default (null, 0 or false).
     */
    public GuideView(@NonNull Context context, @NonNull NativeAdView intrepreter) {
        super(context, intrepreter);
    }

    @Override
    native public void setupViews();

    @Override
    native public void bindImage(AdViewHost2 pageState, String imageUri);

    private native void loadContent();

    @Override
    public native void refresh();

    @Override
    native public void attachOverlay(View descriptionView);

    @Override
    native public void showLogo(Bitmap bitmap);

    @Override
    public native boolean isAdReady();

    private native void setupLayout();

    private native void refreshLayout();

    private native void applyImage(AspectRatioFrameLayout imageContainer, Bitmap bitmap);

    @Override
    public native String getAdType();

    /**
     * getListener, getRouter, getCallback, getHost, getController, getDelegate and getPresenter
     * all return the same inherited adInfo of the given view, so they can be used interchangeably;
     * a null guide throws NullPointerException.
     */
    public static AdInfo getListener(GuideView guide) {
        return guide.adInfo;
    }

    /**
     * Stores the bitmap in the private icon field and returns that same bitmap, so a caller can
     * assign and use the value in one expression; passing null clears the icon.
     */
    public static Bitmap setIconBitmap(GuideView iconBitmap, Bitmap bitmap) {
        iconBitmap.icon = bitmap;

        return bitmap;
    }

    public static Bitmap getIconBitmap(GuideView iconBitmap) {
        return iconBitmap.icon;
    }

    public static AdInfo getRouter(GuideView guide) {
        return guide.adInfo;
    }

    public static ImageView getLogoView(GuideView guideView) {
        return guideView.logoView;
    }

    public static AdInfo getCallback(GuideView guide) {
        return guide.adInfo;
    }

    public static AdInfo getHost(GuideView guide) {
        return guide.adInfo;
    }

    public static AdInfo getController(GuideView guide) {
        return guide.adInfo;
    }

    public static AdInfo getDelegate(GuideView guide) {
        return guide.adInfo;
    }

    /**
     * Works like setIconBitmap but writes the inherited backgroundBitmap field instead.
     */
    public static Bitmap setBackgroundBitmap(GuideView backgroundBitmap, Bitmap bitmap) {
        backgroundBitmap.backgroundBitmap = bitmap;

        return bitmap;
    }

    public static Bitmap getBackgroundBitmap(GuideView backgroundBitmap) {
        return backgroundBitmap.backgroundBitmap;
    }

    public static AdInfo getPresenter(GuideView guide) {
        return guide.adInfo;
    }

    public static ImageView getIconView(GuideView guide) {
        return guide.iconView;
    }

    /**
     * The three public button entry points each forward the tapped view to a private handler,
     * which passes it to clickHandler.onViewClick together with its GuideStep: INTRODUCE, PRIVACY
     * or PERMISSION.
     */
    public void onIntroduceButtonClick(View v) {
        onIntroduceClick(v);
    }

    public void onPrivacyButtonClick(View v) {
        onPrivacyClick(v);
    }

    public void onPermissionButtonClick(View v) {
        onPermissionClick(v);
    }

    private void onPrivacyClick(View v) {
        clickHandler.onViewClick(AdFrame.PageAction.GuideStep.PRIVACY, v);
    }

    private void onPermissionClick(View v) {
        clickHandler.onViewClick(AdFrame.PageAction.GuideStep.PERMISSION, v);
    }

    private void onIntroduceClick(View v) {
        clickHandler.onViewClick(AdFrame.PageAction.GuideStep.INTRODUCE, v);
    }
}

/*
 * A full-size BannerAdView page for a native ad. It holds title, description, CTA, label and
 * status text views, a RatioFrameLayout for the image, logo and footer views, size fields and a
 * click counter. Most layout, binding and image work is declared native, and helper classes in
 * this package keep a reference to the page. The Java shown sends permission, privacy and
 * introduce clicks to nativeView.onViewClick with the matching action type. Static accessors read
 * page fields, store the image bitmap and advance the click counter for code outside the class.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import java.util.List;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdLayoutHolder;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;

public class OnboardingPage extends BannerAdView {
    private native void O0Oooo();

    private native void oOooOO();

    private native void oOOoO0(RatioFrameLayout ratioFrameLayout, FrameLayout.LayoutParams layoutParams);

    private native void ooo0Ooo(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

    private native void oo0oOO();

    private native void ooo0ooO0();

    private native void oooO0oo();

    private native void o0oO(RatioFrameLayout ratioFrameLayout);

    static {
        PFm5Lgp2X8.classes2Init0(201);
    }

    /**
     * Only forwards the context and the AdNativeView host to BannerAdView. No child views are
     * built in the constructor.
     */
    public OnboardingPage(@NonNull Context context, @NonNull AdNativeView adNativeView) {
        super(context, adNativeView);
    }

    public native AdLayoutHolder.AdLayoutParams ooOoOO();

    public native RatioFrameLayout o0o0oOO();

    public native void Oo0o0oo(OnStateResolver onStateResolver);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native boolean ooOO0o0();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void OOooO0oo();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void o0O0o0(View view);

    public native List<View> o0Oooo();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void o0Ooooo();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void OOO0o0O(Bitmap bitmap);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void oO0O0O0(AdContainer adContainer, String value);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void OOOOooO0(int value);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native String oo0O0O();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void onClick();

    private static final String TAG = null;
    private int height;
    private int radius;
    private View permissionView;
    private TextView titleView;
    private LinearLayout bodyLayout;
    private TextView descView;
    private RatioFrameLayout ratioLayout;
    private View logoView;
    private View footerView;
    private FrameLayout contentFrame;
    /**
     * Starts at 0. Among the Java shown, only postIncrementClickCount changes it.
     */
    private int clickCount;
    private TextView ctaView;
    private int gap;
    private TextView statusView;
    private int offset;
    /**
     * Returned by listenerOf. The native Oo0o0oo method takes an OnStateResolver.
     */
    private OnStateResolver listener;
    private TextView actionView;
    private int margin;
    private TextView introView;
    private TextView subtitleView;
    private int width;
    private TextView buttonView;
    private TextView labelView;

    /**
     * Maps an AdItem to an int. The page receives an instance of this type through Oo0o0oo.
     */
    public interface OnStateResolver {
        int OOooO0oo(AdItem adItem);
    }

    public native TextView OO0o0oo();

    public native View oo0o0();

    /**
     * Public click entry points that delegate to the private handlers below.
     */
    public void onPermissionClick(View view) {
        handlePermissionClick(view);
    }

    public void onPrivacyClick(View view) {
        handlePrivacyClick(view);
    }

    public void onIntroduceClick(View view) {
        handleIntroduceClick(view);
    }

    /**
     * Reports the click to nativeView, a field inherited from BannerAdView, with the PERMISSION
     * action type.
     */
    private void handlePermissionClick(View view) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.PERMISSION, view);
    }

    /**
     * Reports the click with the PRIVACY action type.
     */
    private void handlePrivacyClick(View view) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.PRIVACY, view);
    }

    /**
     * Reports the click with the INTRODUCE action type.
     */
    private void handleIntroduceClick(View view) {
        nativeView.onViewClick(AdActionRegistry.ActionGroup.ActionType.INTRODUCE, view);
    }

    // Static accessors for the page's state
    public static AdItem adItemOf(OnboardingPage page) {
        // adItemOf, getAdItem, currentAdItem, readAdItem, fetchAdItem, peekAdItem and boundAdItem
        // each return the same inherited adItem field and change nothing.
        return page.adItem;
    }

    public static AdItem getAdItem(OnboardingPage page) {
        return page.adItem;
    }

    public static int clickCountOf(OnboardingPage page) {
        // Reads the counter without changing it, unlike postIncrementClickCount.
        return page.clickCount;
    }

    public static AdNativeView nativeViewOf(OnboardingPage page) {
        // Returns the inherited AdNativeView that receives the click reports above.
        return page.nativeView;
    }

    public static AdItem currentAdItem(OnboardingPage page) {
        return page.adItem;
    }

    // Returns the click count before incrementing it
    public static int postIncrementClickCount(OnboardingPage page) {
        // For example, with clickCount at 2, a call returns 2 and leaves the field at 3.
        return page.clickCount++;
    }

    public static AdItem readAdItem(OnboardingPage page) {
        return page.adItem;
    }

    public static int widthOf(OnboardingPage page) {
        // Returns the width field, which holds Java's default of 0 until something assigns it.
        return page.width;
    }

    public static View logoViewOf(OnboardingPage page) {
        return page.logoView;
    }

    public static AdItem fetchAdItem(OnboardingPage page) {
        return page.adItem;
    }

    public static FrameLayout contentFrameOf(OnboardingPage page) {
        return page.contentFrame;
    }

    public static AdItem peekAdItem(OnboardingPage page) {
        return page.adItem;
    }

    public static View footerViewOf(OnboardingPage page) {
        // Returns the footer view as stored, which is null if it has not been assigned.
        return page.footerView;
    }

    public static OnStateResolver listenerOf(OnboardingPage page) {
        // Returns the stored OnStateResolver, or null if none has been set.
        return page.listener;
    }

    public static AdItem boundAdItem(OnboardingPage page) {
        return page.adItem;
    }

    public static Bitmap storeImageBitmap(OnboardingPage page, Bitmap bitmap) {
        // Replaces imageBitmap, a field inherited from BannerAdView, and returns the argument so a
        // caller can store and use it in one step.
        page.imageBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap imageBitmapOf(OnboardingPage page) {
        // Returns the bitmap last stored through storeImageBitmap or by the superclass.
        return page.imageBitmap;
    }
}

/*
 * A BannerAdView variant for a compact ad page. It holds the title, description, button, tag and
 * other text views, a cover ImageView inside a RatioFrameLayout, and the cover Bitmap. Most
 * overrides and private helpers are declared native. The Java shown forwards permission, privacy
 * and introduce clicks to nativeView.onViewClick with the matching AdActionRegistry action type.
 * Static accessors take a page argument, read its adItem, and read or store its coverBitmap.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ratiolayout.RatioFrameLayout;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;
import app.crypto.strings.StringDecryptor;

public class CompactOnboardingPage extends BannerAdView {
    private TextView adLabel;
    private ViewGroup contentView;
    private LinearLayout bodyLayout;
    private RatioFrameLayout ratioLayout;
    private ImageView coverView;
    private TextView subtitleView;
    private TextView buttonView;
    private TextView labelView;
    private TextView ctaView;
    private TextView descView;
    private TextView tagView;
    private TextView titleView;
    private TextView footerView;
    /**
     * Null until storeCoverBitmap assigns it. coverBitmapOf returns whatever value was stored
     * last.
     */
    private Bitmap coverBitmap;
    public int cornerRadius;
    public int padding;
    /**
     * Computed once per instance during construction, from a fixed byte array and the key 76,
     * through StringDecryptor.decryptString.
     */
    private final String decodedValue = StringDecryptor.decryptString(new byte[]{65, 87, 103,
            81, 88, 106, 57, 76, 73, 108, 81, 120, 99, 120, 74, 56, 69, 110, 99, 70, 85, 122, 112, 102, 75, 65, 61, 61,
            10}, 76);

    static {
        PFm5Lgp2X8.classes2Init0(16);
    }

    /**
     * Only passes the context and the AdNativeView host to BannerAdView. None of the view fields
     * above are assigned here.
     */
    public CompactOnboardingPage(Context context, AdNativeView host) {
        super(context, host);
    }

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native boolean ooOO0o0();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void OOooO0oo();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native String oo0O0O();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void O0O0o0OO(AdContainer container);

    public native void OOO0O0o(LinearLayout layout);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void o0Ooooo();

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void OOO0o0O(Bitmap bitmap);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void oO0O0O0(AdContainer adContainer, String value);

    @Override // app.ads.bridge.view.banner.BannerAdView
    public native void o0O0o0(View view);

    private native void O0O0o0o0();

    private native void o0o0oO0();

    private native void ooOO0o(RatioFrameLayout ratioLayout2, Bitmap bitmap);

    private native void oo0OO0();

    private native void ooO0O0oo();

    /**
     * These public entry points can be wired as click handlers. Each one delegates to the private
     * handler of the same kind below.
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
     * Reports the click with the PERMISSION action type through nativeView, a field this class
     * does not declare and so inherits from BannerAdView.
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
    public static Bitmap storeCoverBitmap(CompactOnboardingPage page, Bitmap bitmap) {
        // Overwrites any earlier cover bitmap and returns the argument, so a caller can store and
        // use it in one expression.
        page.coverBitmap = bitmap;
        return bitmap;
    }

    public static AdItem adItemOf(CompactOnboardingPage page) {
        // Returns the inherited adItem with no side effects. getAdItem below returns the same
        // field.
        return page.adItem;
    }

    public static AdItem getAdItem(CompactOnboardingPage page) {
        return page.adItem;
    }

    public static Bitmap coverBitmapOf(CompactOnboardingPage page) {
        // Returns the stored cover bitmap, or null if none has been stored yet.
        return page.coverBitmap;
    }
}

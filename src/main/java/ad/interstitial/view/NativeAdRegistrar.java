/*
 * Layout callback created for one AdNativeView and the NativeAdLoadListener that produced it. When
 * handed an AdLayoutHolder, its clickable views and frame layout params, the native registerAd
 * binds them to that view.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdLayoutHolder;
import app.ads.bridge.view.AdNativeView;

import java.util.List;

public class NativeAdRegistrar implements AdActionRegistry.LayoutCallback {
    public final NativeAdLoadListener listener;
    public final AdNativeView nativeView;

    static {
        PFm5Lgp2X8.classes3Init0(345);
    }

    public NativeAdRegistrar(NativeAdLoadListener listener, AdNativeView nativeView) {
        this.listener = listener;
        this.nativeView = nativeView;
    }

    @Override
    public native void registerAd(AdLayoutHolder viewGroup, List<View> clicksViews, FrameLayout.LayoutParams layoutParams);
}

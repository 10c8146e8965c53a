/*
 * Receives one banner ad's events from the vivo unified banner SDK. It keeps the banner agent, the
 * ad item and the caller's listener together so the native event methods can reach all three. In
 * Java the class only binds these references, and each event method is native.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdListener implements UnifiedVivoBannerAdListener {

    public final VivoBannerAgent agent;
    public final AdItem adItem;
    public final AdListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(140);
    }

    public BannerAdListener(VivoBannerAgent agent, AdItem adItem, AdListener listener) {
        this.agent = agent;
        this.adItem = adItem;
        this.listener = listener;
    }

    @Override
    public native void onAdReady(View view);

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();
}

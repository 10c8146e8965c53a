/*
 * Receives splash ad events from the vivo unified splash SDK: ready, show, click and failure, plus
 * the skip and time-over endings. It carries the VivoSplashAgent, the ad item and an ad id string
 * so the native callbacks can link each event to the splash request it belongs to.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

import ad.sdk.agent.AdItem;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdListener implements UnifiedVivoSplashAdListener {

    public final VivoSplashAgent agent;
    public final AdItem adItem;
    public final String adId;

    static {
        PFm5Lgp2X8.classes3Init0(13);
    }

    public SplashAdListener(VivoSplashAgent agent, AdItem adItem, String adId) {
        this.agent = agent;
        this.adItem = adItem;
        this.adId = adId;
    }

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdReady(View view);

    @Override
    public native void onAdClick();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdSkip();

    @Override
    public native void onAdTimeOver();
}

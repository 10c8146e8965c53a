/*
 * Runnable that captures everything one splash fetch needs: the splash agent, the ad id, the ad
 * item and the caller's listener. This lets the work be performed whenever its native run method
 * is called.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;

public class SplashFetchTask implements Runnable {
    public final VivoSplashAgent agent;
    public final String adId;
    public final AdItem adItem;
    public final AdListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(54);
    }

    public SplashFetchTask(VivoSplashAgent agent, String adId, AdItem adItem, AdListener listener) {
        this.agent = agent;
        this.adId = adId;
        this.adItem = adItem;
        this.listener = listener;
    }

    @Override
    public native void run();
}

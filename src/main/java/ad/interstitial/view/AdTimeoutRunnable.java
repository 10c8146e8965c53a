/*
 * Runnable that holds one NativeAdManager and one AdItem, so a task can be posted or delayed and
 * later act on that pair; run is implemented natively.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import ad.sdk.agent.AdItem;

public class AdTimeoutRunnable implements Runnable {
    public final NativeAdManager manager;
    public final AdItem item;

    static {
        PFm5Lgp2X8.classes3Init0(309);
    }

    public AdTimeoutRunnable(NativeAdManager nativeAdManager, AdItem item) {
        this.manager = nativeAdManager;
        this.item = item;
    }

    @Override
    public native void run();
}

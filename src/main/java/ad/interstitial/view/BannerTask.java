/*
 * Runnable that holds a BannerAdListener, so its native run can later reach that listener's agent,
 * ad item and callback.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

public class BannerTask implements Runnable {
    public final BannerAdListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(374);
    }

    public BannerTask(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}

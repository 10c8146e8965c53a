/*
 * Runnable that keeps its owning banner in a final field and does all of its work in native run.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;

public class BannerRunnable implements Runnable {
    public final AdBannerView owner;

    static {
        xgtgU8lt.classes2Init0(62);
    }

    public BannerRunnable(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}

/*
 * Runnable that wraps a BannerTask, so that when its native run is called it can reach that task.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

public class BannerNestedTask implements Runnable {
    public final BannerTask task;

    static {
        PFm5Lgp2X8.classes3Init0(82);
    }

    public BannerNestedTask(BannerTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}

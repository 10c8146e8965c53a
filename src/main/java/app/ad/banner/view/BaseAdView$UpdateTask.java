/*
 * A Runnable bound at construction to one BaseAdView, kept in a final field; its run body is
 * native.
 */
package app.ad.banner.view;

import android.support.util.PFm5Lgp2X8;

public class BaseAdView$UpdateTask implements Runnable {

    public final BaseAdView adView;

    static {
        PFm5Lgp2X8.classes2Init0(31);
    }

    public BaseAdView$UpdateTask(BaseAdView param) {
        adView = param;
    }

    @Override
    public native void run();
}

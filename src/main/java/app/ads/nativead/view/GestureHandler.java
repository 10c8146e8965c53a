/*
 * Click listener that keeps the NativeAdView passed to its constructor in a final field and
 * handles each click in its native onClick method.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class GestureHandler implements View.OnClickListener {
    static {
        PFm5Lgp2X8.classes2Init0(182);
    }

    public final NativeAdView adView;

    public GestureHandler(NativeAdView view) {
        this.adView = view;
    }

    @Override
    public final native void onClick(View view);
}

/*
 * Global-layout listener for one AdCardView2 with the same shape as AnimLayoutListener: a fixed
 * target position and size, an alpha range, a size cap, and mutable counters. Its native
 * onGlobalLayout can run on every layout pass while it is registered. The public non-final fields
 * are the only state that can carry over between those calls.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.ViewTreeObserver;

public class FadeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last observed width and height; both start at 0 until something assigns them.
     */
    public int lastWidth;
    public int lastHeight;
    public final AdCardView2 adCard;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final float fromAlpha;
    public final float toAlpha;
    public final int maxWidth;
    public final int maxHeight;
    public int stableFrames;
    public int attempts;

    static {
        PFm5Lgp2X8.classes2Init0(58);
    }

    public FadeLayoutListener(AdCardView2 adCard, int x, int y, int width, int height, float fromAlpha, float toAlpha, int maxWidth, int maxHeight) {
        this.adCard = adCard;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Both counters begin at zero for each new listener, so no count carries over from an
        // earlier registration.
        this.stableFrames = 0;
        this.attempts = 0;
    }

    @Override
    public native void onGlobalLayout();
}

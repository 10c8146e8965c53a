/*
 * Global layout listener for a GuideView. It holds fixed size limits, scales and offsets given at
 * construction, plus mutable pass counters and last-seen dimensions, and does its layout handling
 * in the native onGlobalLayout.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public int lastWidth;
    public int stableFrames;
    public final int widthLimit;
    public final int heightLimit;
    public final int minWidth;
    public final int minHeight;
    public final float scaleX;
    public final float scaleY;
    public final int offsetX;
    public final int offsetY;
    public int lastHeight;
    public int layoutPasses;
    public final GuideView guide;

    static {
        xgtgU8lt.classes2Init0(223);
    }

    /**
     * viewWidth and viewHeight become widthLimit and heightLimit, and targetWidth and targetHeight
     * become minWidth and minHeight; lastWidth and lastHeight keep their default of 0.
     */
    public LayoutListener(GuideView guide, int viewWidth, int viewHeight, int targetWidth, int targetHeight, float scaleX, float scaleY, int offsetX, int offsetY) {
        stableFrames = 0;
        layoutPasses = 0;
        this.guide = guide;
        widthLimit = viewWidth;
        heightLimit = viewHeight;
        minWidth = targetWidth;
        minHeight = targetHeight;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public native void onGlobalLayout();
}

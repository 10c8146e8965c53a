package app.sdk.core.touch.gesture.clip;

import android.graphics.Canvas;

/** Clips what a view draws and draws over it, at the view's size. */
public interface ClipLayer {

    void applyClip(Canvas canvas, int viewWidth, int viewHeight);

    void drawOverlay(Canvas canvas, int viewWidth, int viewHeight);
}

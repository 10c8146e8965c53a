/*
 * Clips its children to a horizontal band centered vertically, then draws an edge strip at the
 * band's top and bottom and a glow behind the content. As progress goes from 0 to 1 the band grows
 * from a thin middle strip to the full height. startAnimation drives progress with a 200 ms
 * ValueAnimator whose values pass through setProgress, which triggers a redraw. Disabling
 * animation sets progress to 1 directly.
 */
package com.vivo.mobilead.unified.base.material.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobilead.adinterface.PluginResoures;
import androidx.annotation.FloatRange;
import com.vivo.mobilead.util.ImageUtils;
import com.yh.bbjs.vivo.R;

import app.crypto.codec.StringDecoder2;

/**
 * 方块由短变长，边线进度揭开
 */
public class ProgressRevealView extends AnimatedAdView {

  /**
   * Reused on every draw instead of allocating a new rect each frame.
   */
  private final Rect clipRect = new Rect();
  /**
   * 0 means only the middle strip is visible and 1 means the whole view is visible.
   */
  private float progress = 0f;
  private final Drawable edgeDrawable;
  private final Drawable glowDrawable;
  private ValueAnimator progressAnimator;

  public ProgressRevealView(Context context) {
    this(context, null);
  }

  public ProgressRevealView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressRevealView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    edgeDrawable = ImageUtils.loadDrawable(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 87));
    glowDrawable = PluginResoures.getInstance().getDrawable(context, R.drawable.kt4);
    setBackgroundColor(Color.TRANSPARENT);
  }

  /**
   * Insets the glow by 5% of the width on each side at full height. Because it is drawn after the
   * clip and before the children, only the part inside the band shows, behind the content.
   */
  private void drawGlow(Canvas canvas) {
    int left = (int) (getWidth() * 0.05);
    glowDrawable.setBounds(left, 0, getWidth() - left, getHeight());
    glowDrawable.draw(canvas);
  }

  @Override
  public void startAnimation() {
    // Does nothing while an animation is running or after progress reaches 1.
    if (progressAnimator != null && progressAnimator.isStarted()) {
      return;
    }
    if (progress >= 1f) {
      return;
    }
    // Starts from the current progress, so a run that was stopped resumes from where it was
    // instead of starting over.
    progressAnimator = ValueAnimator.ofFloat(progress, 1);
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        setProgress(value);
      }
    });
    progressAnimator.addListener(animatorListener);
    Path path = new Path();
    // Curve from (0,0) to (1,1) with control points (0,0) and (0.5,0.78), so the band starts
    // growing slowly and speeds up.
    path.cubicTo(0, 0, 0.5f, 0.78f, 1.0f, 1.0f);
    progressAnimator.setInterpolator(new PathInterpolator(path));
    progressAnimator.setDuration(200);
    progressAnimator.start();
  }

  @Override
  public void stopAnimation() {
    if (progressAnimator != null) {
      // Cancelling a running animator still delivers the listener's end callback. Only after that
      // is the listener removed.
      progressAnimator.cancel();
      progressAnimator.removeListener(animatorListener);
      progressAnimator = null;
    }
  }

  @Override
  public void draw(Canvas canvas) {
    // Example: width 500 and height 1000 give halfHeight 500 and offset 30. At progress 0 the band
    // runs from 470 to 530; at progress 0.5 from 235 to 765; at progress 1 from 0 to 1000.
    int count = canvas.getSaveCount();
    int height = getHeight();
    int width = getWidth();
    int halfHeight = height >> 1;
    int offset = (int) (width * 0.06f);
    clipRect.top = (int) ((halfHeight - offset) * (1 - progress));
    clipRect.bottom = (int) (halfHeight + offset + (halfHeight - offset) * progress);
    clipRect.left = 0;
    clipRect.right = width;
    canvas.clipRect(clipRect);
    drawGlow(canvas);
    super.draw(canvas);
    // Each edge strip is offset pixels tall and lies just inside the band's top and bottom.
    edgeDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.top + offset);
    edgeDrawable.draw(canvas);
    edgeDrawable.setBounds(clipRect.left, clipRect.bottom - offset, clipRect.right, clipRect.bottom);
    edgeDrawable.draw(canvas);
    // Restoring to the saved count stops the clip from affecting drawing outside this view.
    canvas.restoreToCount(count);
  }

  @Override
  public void setAnimationEnable(boolean enable) {
    super.setAnimationEnable(enable);
    if (!enable) {
      setProgress(1);
    }
  }

  public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
    this.progress = progress;
    invalidate();
  }

  @Override
  public void setAnimatorListener(Animator.AnimatorListener listener) {
    // Also attaches the listener to an animator that is already running, so a listener set mid-run
    // still hears the end.
    this.animatorListener = listener;
    if(progressAnimator != null){
      progressAnimator.addListener(listener);
    }
  }
}

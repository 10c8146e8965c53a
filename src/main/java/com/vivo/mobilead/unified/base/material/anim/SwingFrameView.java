/*
 * Stacks two frames of the same size, each holding a padded background image scaled by the
 * constructor's scale factor; added content goes into the right frame. startAnimation animates a
 * property of the right frame from 0 to 5 and of the left frame from 0 to -5, both over duration
 * milliseconds. Only the right-frame animator carries the listener. Disabling animation sets
 * duration to 0 and runs the animation immediately.
 */
package com.vivo.mobilead.unified.base.material.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 摇晃2张框的动画，帧布局。
 */
public class SwingFrameView extends AnimatedAdView {

  /**
   * Only the scale constructor assigns this and calls buildFrames. A view made through the
   * attribute constructor has no frames, so addContent and startAnimation both return early.
   */
  private float scale;// 缩放比例

  private FrameLayout leftFrame;
  private FrameLayout rightFrame;

  /**
   * 200 ms by default, and 0 once animation is disabled.
   */
  private int duration = 200;
  private ObjectAnimator upperAnimator;
  private ObjectAnimator lowerAnimator;

  /**
   * @param scale 缩放比例
   */
  public SwingFrameView(Context context, float scale) {
    this(context, null);
    this.scale = scale;
    buildFrames();
  }

  public SwingFrameView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns null for a null or empty bitmap, in which case the ImageView gets no image. Otherwise
   * it returns a filtered copy scaled on both axes; with scale 2, a 100 by 50 bitmap becomes 200
   * by 100.
   */
  private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
    if (null == bitmap || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
      return null;
    }
    // 计算缩放比例
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }


  /**
   * Each image is 268 by 479.3 dp inside 24 dp padding, all multiplied by scale. The left frame is
   * added first, so the right frame draws on top of it.
   */
  private void buildFrames() {
    int padding = DensityUtils.dip2px(getContext(), 24f * scale);
    int width = DensityUtils.dip2px(getContext(), 268f * scale);
    int height = DensityUtils.dip2px(getContext(), 479.3f * scale);

    // 左框
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
    leftFrame = new FrameLayout(getContext());

    Bitmap bmp1 = ImageUtils.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 63));
    bmp1 = scaleBitmap(bmp1, scale);
    ImageView ivl = new ImageView(getContext());

    ivl.setScaleType(ImageView.ScaleType.FIT_XY);
    ivl.setImageBitmap(bmp1);
    leftFrame.addView(ivl);
    ivl.setLayoutParams(lp);
    leftFrame.setPadding(padding, padding, padding, padding);
    addView(leftFrame);

    // 右框

    Bitmap bmp2 = ImageUtils.loadBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 191));
    bmp2 = scaleBitmap(bmp2, scale);
    lp = new FrameLayout.LayoutParams(width, height);
    rightFrame = new FrameLayout(getContext());
    ImageView ivr = new ImageView(getContext());

    ivr.setScaleType(ImageView.ScaleType.FIT_XY);
    ivr.setImageBitmap(bmp2);
    rightFrame.addView(ivr);
    ivr.setLayoutParams(lp);
    rightFrame.setPadding(padding, padding, padding, padding);
    addView(rightFrame);
  }

  @Override
  public void startAnimation() {
    if (upperAnimator != null && upperAnimator.isStarted()) {
      return;
    }
    // Also returns when the left frame already sits at either end value, so an animation that has
    // finished is not replayed.
    if (leftFrame == null || leftFrame.getRotation() == 5) {
      return;
    }
    if (leftFrame != null && leftFrame.getRotation() == -5) {
      return;
    }
    // 设置硬件加速层
    rightFrame.setLayerType(LAYER_TYPE_HARDWARE, new Paint());
    upperAnimator = ObjectAnimator.ofFloat(rightFrame, StringDecoder2.decodeAndDecrypt(new byte[]{}, 16), 0, 5);
    upperAnimator.setDuration(duration);
    upperAnimator.addListener(animatorListener);
    // 设置硬件加速层
    leftFrame.setLayerType(LAYER_TYPE_HARDWARE, new Paint());

    lowerAnimator = ObjectAnimator.ofFloat(leftFrame, StringDecoder.decode(new byte[]{}, 3), 0, -5);
    lowerAnimator.setDuration(duration);
    // Both animators share one duration and start together, so they finish together; the end
    // notification comes only from upperAnimator.
    upperAnimator.start();
    lowerAnimator.start();
  }

  @Override
  public void addContent(View content) {
    if (rightFrame == null || content == null) {
      return;
    }
    // The content sits in a wrapper with 35.6 dp of vertical padding, multiplied by scale, inside
    // the right frame.
    int paddingV = DensityUtils.dip2px(getContext(), 35.6f * scale);
    FrameLayout wrapper = new FrameLayout(getContext());
    wrapper.addView(content);
    wrapper.setPadding(0, paddingV, 0, paddingV);
    rightFrame.addView(wrapper);
  }

  @Override
  public void stopAnimation() {
    // The animators are kept after cancelling. Cancelling a running upperAnimator delivers its end
    // callback before the listener is removed.
    if (upperAnimator != null) {
      upperAnimator.cancel();
      upperAnimator.removeListener(animatorListener);
    }
    if (lowerAnimator != null) {
      lowerAnimator.cancel();
    }
  }

  @Override
  public void setAnimationEnable(boolean enable) {
    super.setAnimationEnable(enable);
    if (!enable) {
      // 直接播放
      duration = 0;
      startAnimation();
    }
  }

  @Override
  public void setAnimatorListener(Animator.AnimatorListener listener) {
    // Unlike ProgressRevealView, this does not touch an animator that already exists. The listener
    // takes effect only with the next startAnimation.
    this.animatorListener = listener;
  }
}

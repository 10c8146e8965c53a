package com.vivo.mobilead.unified.base.material.anim;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that brings the ad's material in with an animation once it is shown, and tells its listener when the
 * animation ends. With the animation off, a subclass shows its end state at once.
 */
public abstract class AnimatedAdView extends FrameLayout {

    protected Animator.AnimatorListener animatorListener;
    private boolean animationEnable = true;

    public AnimatedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startAnimation();

    public abstract void stopAnimation();

    /** Puts the material in the frame. */
    public void addContent(View content) {
        addView(content);
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnable) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

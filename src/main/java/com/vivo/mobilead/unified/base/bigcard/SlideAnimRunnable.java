/*
 * Runs a 1200 ms slide of the owner's card shadow layout toward 80 dp upward, with SlideListener
 * receiving this runnable to react to the animation's events.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 卡片动画任务
 */
public class SlideAnimRunnable extends SafeRunnable {

    public final SlideTask task;

    public SlideAnimRunnable(SlideTask slideTask) {
        this.task = slideTask;
    }

    @Override
    public void safelyRun() {
        ObjectAnimator anim;
        // The end value is negative, meaning 80 dp upward. Landscape animates one property
        // starting from 0, while portrait animates another property starting from 51 dp.
        float delta = -DensityUtils.dip2px(task.context, 80);
        if (AdConfigUtils.isLandscape(task.context)) {
            CardShadowLayout shadowLayout = CardAnimator.getShadowLayout(task.owner);
            anim = ObjectAnimator.ofFloat(shadowLayout, StringDecoder2.decodeAndDecrypt(
                    new byte[]{}, 92), 0, delta);
        } else {
            float top = DensityUtils.dip2px(task.context, 51.0F);
            CardShadowLayout shadowLayout = CardAnimator.getShadowLayout(task.owner);
            anim = ObjectAnimator.ofFloat(shadowLayout, StringDecoder.decode(new byte[]{}, 214),
                    top, delta);
        }
        anim.addListener(new SlideListener(this));
        anim.setDuration(1200);
        anim.start();
    }

}

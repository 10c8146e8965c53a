/*
 * Animates the dialog's animation view for 1200 ms and hands the animation's end to
 * SlideAnimEndListener. Both branches end at −80 dp converted to pixels. In landscape the value
 * starts at 0; otherwise it starts at 51 dp. The animated property name is decoded at runtime from
 * StringDecryptor and differs per branch only in its decoder key.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewLocationUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class SlideAnimRunnable extends SafeRunnable {

    public final SlideAnimHelper helper;

    public SlideAnimRunnable(SlideAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void safelyRun() {
        float endYOffset = -DensityUtils.dip2px(helper.context, 80f);

        boolean isLandscape = ViewLocationUtil.isLandscape(helper.context);

        ObjectAnimator animator;
        if (isLandscape) {
            animator = ObjectAnimator.ofFloat(
                    DialogAnimHelper.getAnimView(helper.dialogAnimHelper),
                    StringDecryptor.decryptString(new byte[]{}, 247),
                    0f,
                    endYOffset
            );
        } else {
            float startYOffset = DensityUtils.dip2px(helper.context, 51f);

            animator = ObjectAnimator.ofFloat(
                    DialogAnimHelper.getAnimView(helper.dialogAnimHelper),
                    StringDecryptor.decryptString(new byte[]{}, 54),
                    startYOffset,
                    endYOffset
            );
        }
        // The listener receives this runnable, giving it access to helper once the animation
        // finishes.
        animator.addListener(new SlideAnimEndListener(this));

        animator.setDuration(1200);
        animator.start();
    }
}

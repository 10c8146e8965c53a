// Stand-in for the relocated animation library's view (com.vivo.mobilead.lottie, a repackaged Lottie), which is
// not served: it holds the animation state that the project's code sets and reads, and draws nothing.
package com.vivo.mobilead.lottie;

import android.content.Context;
import android.widget.ImageView;

import java.io.InputStream;

public class LottieAnimationView extends ImageView {

    private boolean looping;
    private boolean animating;
    private TextDelegate textDelegate;
    private LottieTask compositionTask;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public void setAnimation(InputStream stream, String cacheKey) {
    }

    public void setCompositionTask(LottieTask task) {
        this.compositionTask = task;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void playAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void resumeAnimation() {
        animating = true;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}

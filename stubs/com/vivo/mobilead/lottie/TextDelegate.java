// Stand-in for the relocated animation library's text delegate (com.vivo.mobilead.lottie, a repackaged Lottie),
// which is not served: it keeps the setting that the project's code makes.
package com.vivo.mobilead.lottie;

public class TextDelegate {

    private final LottieAnimationView animationView;
    private boolean cacheText = true;

    public TextDelegate(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}

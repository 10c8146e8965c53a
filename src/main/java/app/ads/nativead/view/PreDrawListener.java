/*
 * Pre-draw listener tied to an OnboardingPage and one of its RatioFrameLayouts. Its onPreDraw
 * method is declared native. By the Android contract, returning true lets the current frame draw
 * and returning false cancels it.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.ViewTreeObserver;

import com.ratiolayout.RatioFrameLayout;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RatioFrameLayout ratioLayout;
    public final OnboardingPage page;

    public PreDrawListener(OnboardingPage onboardingPage, RatioFrameLayout ratioLayout) {
        this.page = onboardingPage;
        this.ratioLayout = ratioLayout;
    }

    static {
        PFm5Lgp2X8.classes2Init0(80);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public native boolean onPreDraw();
}

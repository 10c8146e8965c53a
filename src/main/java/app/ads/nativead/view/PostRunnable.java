/*
 * Runnable that holds an OnboardingPage reference, set once in the constructor. Its run method is
 * declared native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;

public class PostRunnable implements Runnable {
    public final OnboardingPage page;

    public PostRunnable(OnboardingPage onboardingPage) {
        this.page = onboardingPage;
    }

    static {
        PFm5Lgp2X8.classes2Init0(197);
    }

    @Override // java.lang.Runnable
    public native void run();
}

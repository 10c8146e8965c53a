/*
 * Runnable that holds the OnboardingPage given to its constructor. Its run method is declared
 * native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;

public class ReloadRunnable implements Runnable {
    public final OnboardingPage page;

    public ReloadRunnable(OnboardingPage onboardingPage) {
        this.page = onboardingPage;
    }

    static {
        PFm5Lgp2X8.classes2Init0(35);
    }

    @Override // java.lang.Runnable
    public native void run();
}

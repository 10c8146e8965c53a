/*
 * Runnable that keeps only the RelativeLayout passed in and discards the OnboardingPage argument.
 * Its run method is declared native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.widget.RelativeLayout;

public class LayoutRunnable implements Runnable {
    public final RelativeLayout layout;

    public LayoutRunnable(OnboardingPage onboardingPage, RelativeLayout layout) {
        this.layout = layout;
    }

    static {
        PFm5Lgp2X8.classes2Init0(0);
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Click listener that keeps its OnboardingPage in a final field set by the constructor. Its
 * onClick is declared native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class PageClickListener implements View.OnClickListener {
    public final OnboardingPage page;

    public PageClickListener(OnboardingPage onboardingPage) {
        this.page = onboardingPage;
    }

    static {
        PFm5Lgp2X8.classes2Init0(84);
    }

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);
}

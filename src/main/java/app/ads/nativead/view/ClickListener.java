/*
 * Click listener created with an OnboardingPage that it discards. Its onClick is declared native,
 * and PFm5Lgp2X8.classes2Init0(176) runs at class load.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    static {
        PFm5Lgp2X8.classes2Init0(176);
    }

    public ClickListener(OnboardingPage onboardingPage) {
    }

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);
}

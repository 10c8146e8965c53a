/*
 * Click listener built from an OnboardingPage that it does not keep. Its onClick is declared
 * native, and the static block calls PFm5Lgp2X8.classes2Init0(219) when the class loads.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    static {
        PFm5Lgp2X8.classes2Init0(219);
    }

    /**
     * The page argument is dropped, so onClick cannot reach the page through this object.
     */
    public ActionClickListener(OnboardingPage onboardingPage) {
    }

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);
}

/*
 * Touch listener built from an OnboardingPage that it does not keep. Its onTouch method is
 * declared native. Returning true tells Android the event was consumed.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
    static {
        PFm5Lgp2X8.classes2Init0(10);
    }

    public TouchListener(OnboardingPage onboardingPage) {
    }

    @Override // android.view.View.OnTouchListener
    public native boolean onTouch(View view, MotionEvent event);
}

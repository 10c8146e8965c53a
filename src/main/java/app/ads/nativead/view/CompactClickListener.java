/*
 * Click listener for a CompactOnboardingPage that keeps no reference to the page. Its onClick is
 * declared native, and PFm5Lgp2X8.classes2Init0(75) runs at class load.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class CompactClickListener implements View.OnClickListener {
    static {
        PFm5Lgp2X8.classes2Init0(75);
    }

    /**
     * The compact page argument is ignored.
     */
    public CompactClickListener(CompactOnboardingPage compactPage) {
    }

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);
}

/*
 * Click listener that keeps the CompactOnboardingPage passed to its constructor in a final field
 * and handles each click in its native onClick method.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class ValueObserver implements View.OnClickListener {
    static {
        PFm5Lgp2X8.classes2Init0(78);
    }

    public final CompactOnboardingPage page;

    public ValueObserver(CompactOnboardingPage page) {
        this.page = page;
    }

    @Override
    public final native void onClick(View view);
}

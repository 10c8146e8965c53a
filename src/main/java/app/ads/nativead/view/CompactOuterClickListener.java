/*
 * Click listener that keeps its CompactOnboardingPage in a final field set by the constructor. Its
 * onClick is declared native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class CompactOuterClickListener implements View.OnClickListener {
    public final CompactOnboardingPage page;

    public CompactOuterClickListener(CompactOnboardingPage compactPage) {
        this.page = compactPage;
    }

    static {
        PFm5Lgp2X8.classes2Init0(30);
    }

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);
}

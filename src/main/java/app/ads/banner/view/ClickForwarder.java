/*
 * Click listener that holds the OnboardingPage given at construction in a final field; what a
 * click does is decided by the native onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final OnboardingPage page;

    static {
        xgtgU8lt.classes2Init0(232);
    }

    public ClickForwarder(OnboardingPage page) {

        this.page = page;
    }

    @Override
    public final native void onClick(View v);
}

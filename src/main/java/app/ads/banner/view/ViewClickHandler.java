/*
 * Final click listener owned by an OnboardingPage; its onClick is native and final, so a tap is
 * always handled the same way.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class ViewClickHandler implements View.OnClickListener {
    public final OnboardingPage owner;
    static {
       xgtgU8lt.classes2Init0(130);
    }
    public ViewClickHandler(OnboardingPage owner) {
       this.owner = owner;
    }
    @Override
    public final native void onClick(View v);
}

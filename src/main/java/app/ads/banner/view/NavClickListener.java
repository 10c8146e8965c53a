/*
 * Click listener tied to the GuideView given at construction; the reference is final, and the
 * click handling is a native onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class NavClickListener implements View.OnClickListener {

    public final GuideView guideView;

    static {
        xgtgU8lt.classes2Init0(53);
    }

    public NavClickListener(GuideView guideView) {

        this.guideView = guideView;
    }

    @Override
    public final native void onClick(View v);
}

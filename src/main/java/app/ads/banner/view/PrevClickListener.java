/*
 * Click listener tied to one GuideView through a final field; like NavClickListener, it handles
 * clicks in a native onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class PrevClickListener implements View.OnClickListener {

    public final GuideView guideView;

    static {
        xgtgU8lt.classes2Init0(214);
    }

    public PrevClickListener(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final native void onClick(View v);
}

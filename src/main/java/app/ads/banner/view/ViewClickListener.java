/*
 * Click listener tied to a BannerContainerView through a field set at construction. Both the class
 * and its native onClick are final, so subclasses cannot change the behavior.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final BannerContainerView owner;

    static {
        xgtgU8lt.classes2Init0(132);
    }

    public ViewClickListener(BannerContainerView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);
}

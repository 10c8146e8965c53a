/*
 * Click listener tied to a GuideView through a field set at construction. Both the class and its
 * native onClick are final, so subclasses cannot change the behavior.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class CardLinkClickListener implements View.OnClickListener {
    public final GuideView owner;

    static {
        xgtgU8lt.classes2Init0(190);
    }

    public CardLinkClickListener(GuideView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);
}

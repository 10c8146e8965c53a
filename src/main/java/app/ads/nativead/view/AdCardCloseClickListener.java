/*
 * Click listener bound to one AdCardView2 through a final field, with the reaction to each click
 * left to the native onClick method.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class AdCardCloseClickListener implements View.OnClickListener {

    public final AdCardView2 adCard;

    static {
        PFm5Lgp2X8.classes2Init0(42);
    }

    public AdCardCloseClickListener(AdCardView2 adCard) {
        this.adCard = adCard;
    }

    @Override
    public native void onClick(View v);
}

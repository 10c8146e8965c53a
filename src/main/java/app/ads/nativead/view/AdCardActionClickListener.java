/*
 * Click listener that keeps a final reference to one AdCardView2; its onClick is declared native,
 * so the click handling is not written in Java.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class AdCardActionClickListener implements View.OnClickListener {

    public final AdCardView2 adCard;

    static {
        PFm5Lgp2X8.classes2Init0(57);
    }

    public AdCardActionClickListener(AdCardView2 adCard) {
        this.adCard = adCard;
    }

    @Override
    public native void onClick(View v);
}

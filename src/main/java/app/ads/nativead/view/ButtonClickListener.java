/*
 * Click listener that takes an AdCardView2 in its constructor but keeps no reference to it; its
 * onClick body is native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    static {
        PFm5Lgp2X8.classes2Init0(86);
    }

    public ButtonClickListener(AdCardView2 adCard) {
    }

    @Override
    public native void onClick(View v);
}

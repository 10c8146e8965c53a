/*
 * Touch listener whose constructor accepts an AdCardView2 but stores nothing; the native onTouch
 * returns whether each touch event is consumed.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;
import android.view.View;

public class AdCardTouchListener implements View.OnTouchListener {

    static {
        PFm5Lgp2X8.classes2Init0(192);
    }

    public AdCardTouchListener(AdCardView2 adCard) {
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}

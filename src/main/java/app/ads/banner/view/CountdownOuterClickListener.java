/*
 * Click listener that keeps a final reference to its CountdownView and handles each tap in the
 * native onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class CountdownOuterClickListener implements View.OnClickListener {
    public final CountdownView countdown;

    static {
        xgtgU8lt.classes2Init0(135);
    }

    public CountdownOuterClickListener(CountdownView countdown) {
        this.countdown = countdown;
    }

    @Override
    public native void onClick(View v);
}

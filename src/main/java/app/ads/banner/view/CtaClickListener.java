/*
 * Click listener that keeps its owning AdCtaView in a final field and handles clicks natively;
 * unlike the final listeners, it can be subclassed.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class CtaClickListener implements View.OnClickListener {
    public final AdCtaView owner;

    static {
        xgtgU8lt.classes2Init0(177);
    }

    public CtaClickListener(AdCtaView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v);
}

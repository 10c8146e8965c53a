/*
 * Final click listener holding its TemplateAdView owner in a final field; its onClick is declared
 * both final and native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class AdClickListener implements View.OnClickListener {

    public final TemplateAdView owner;

    static {
        PFm5Lgp2X8.classes2Init0(41);
    }

    public AdClickListener(TemplateAdView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);
}

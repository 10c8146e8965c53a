/*
 * Click handler holding one AdPage in a public final field; its handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {

    public final AdPage page;

    static {
        xgtgU8lt.classes2Init0(76);
    }

    public PrimaryClickListener(AdPage page) {
        this.page = page;
    }

    @Override
    public final native void onClick(View view);

}

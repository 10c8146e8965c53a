/*
 * Click handler holding one text banner view in a public final field; its handling runs natively.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class TextBannerClickListener implements View.OnClickListener {

    public final TextBannerView textBannerView;

    static {
        xgtgU8lt.classes2Init0(101);
    }

    public TextBannerClickListener(TextBannerView textBannerView) {
        this.textBannerView = textBannerView;
    }

    @Override
    public native void onClick(View v);
}

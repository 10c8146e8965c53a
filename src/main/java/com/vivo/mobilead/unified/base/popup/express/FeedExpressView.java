package com.vivo.mobilead.unified.base.popup.express;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/** The express view of a feed ad that another network rendered. */
public class FeedExpressView extends VivoNativeExpressView {
    private final BaseNativeExpressAd ad;

    public FeedExpressView(Context context, View feedView, BaseNativeExpressAd ad) {
        super(context, feedView);
        this.ad = ad;
    }
}

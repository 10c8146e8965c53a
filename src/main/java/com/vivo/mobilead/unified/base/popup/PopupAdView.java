package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.nativead.NativeAdBase;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class PopupAdView {

    /** The express view of an ad that another network rendered, with the ids its reports carry. */
    public static class Presenter extends VivoNativeExpressView {
        private final String sourceId;
        private final String requestId;
        private final String traceId;
        private final NativeAdBase ad;

        public Presenter(Context context, View adView, String sourceId, String requestId, String traceId, NativeAdBase ad) {
            super(context, adView);
            this.sourceId = sourceId;
            this.requestId = requestId;
            this.traceId = traceId;
            this.ad = ad;
        }

    }
}

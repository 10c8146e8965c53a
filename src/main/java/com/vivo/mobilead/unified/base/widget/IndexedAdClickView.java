/*
 * Builds a click report from an indexed AdIconView's last recorded touch position and forwards it
 * with the clicked view to the inherited listener. The index only reaches the AdIconView
 * constructor, and no jump or area data is added.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;

public class IndexedAdClickView extends AdIconView implements S7View {

    private String firstText = StringDecoder.decode(new byte[]{-39}, 232);
    private String secondText = StringDecoder.decode(new byte[]{-76}, 128);
    private String thirdText = StringDecoder.decode(new byte[]{-6}, 207);

    /**
     * The index is handed straight to AdIconView and is not kept here.
     */
    public IndexedAdClickView(Context context, int index) {
        super(context, index);
    }

    @Override
    public void onClick(View view) {
        // The false flag and the CLICK model type are the same on every click. withView attaches
        // the clicked view.
        AdClickInfo info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK).withView(view);
        // Reading the field once keeps the check and the call on the same listener. With none set,
        // the report is dropped.
        AdWidgetClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view, info);
        }
    }
}

/*
 * AdIconView that reports each click with the inherited raw and view-relative touch positions and
 * a fixed false flag and CLICK type. It adds no jump or area data, and it calls the listener only
 * when one is set.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SimpleClickView2 extends AdIconView implements S1View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
    private String secondText = StringDecoder.decode(new byte[]{-18}, 220);
    private String thirdText = StringDecoder.decode(new byte[]{14}, 58);

    public SimpleClickView2(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The report is built before the listener check, so it is created even when no listener is
        // set. withView ties it to the clicked view.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK).withView(view);
        // The local copy keeps the check and the call on one reference.
        AdWidgetClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view, clickInfo);
        }
    }
}

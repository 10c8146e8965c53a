/*
 * Turns a tap on an AdIconView into a click report and hands it to the listener held in the
 * inherited clickListener field. No jump or area data is attached. The report is built on every
 * click, even when no listener is set.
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
import app.crypto.codec.StringDecoder2;

public class ClickAdView extends AdIconView implements S7View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
    private String secondText = StringDecoder.decode(new byte[]{68}, 113);
    private String thirdText = StringDecoder.decode(new byte[]{-41}, 230);

    public ClickAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The coordinates are the inherited rawX, rawY, clickX and clickY fields, read as they
        // stand when the click fires. The false flag and AdModelType.CLICK are the same on every
        // click.
        AdClickInfo info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK).withView(view);
        // Copying the field to a local once lets the null check and the call see the same
        // listener.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view, info);
        }
    }

}

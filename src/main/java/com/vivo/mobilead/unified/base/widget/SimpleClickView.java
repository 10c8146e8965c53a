package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SimpleClickView extends AdIconView implements S3View {
    private String hintText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 190);
    private String valueText = StringDecoder.decode(new byte[]{-10}, 194);
    private String extraText = StringDecoder.decode(new byte[]{58}, 15);

    public SimpleClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // There is no try block here, so an exception while building the info leaves onClick
        // before the listener is reached.
        AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, clickX, clickY, false,
                ((ClickConfig) null).value).fromView(view);
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }
}

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class CallbackClickView extends AdIconView implements S6View {
    private String tagText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 70);
    private String valueText = StringDecoder.decode(new byte[]{77}, 121);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 123);

    public CallbackClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Nothing is built when no listener is set; this version passes the click coordinates
        // before the raw ones, with the flag true.
        if (clickListener != null) {
            AdClickInfo clickInfo = AdClickInfo.create(clickX, clickY, rawX, rawY, true,
                    ((ClickConfig) null).value).fromView(view);
            clickListener.onClick(view, clickInfo);
        }
    }
}

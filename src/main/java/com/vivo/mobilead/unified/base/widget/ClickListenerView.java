package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ClickListenerView extends AdIconView implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{-65}, 142);
    private String hintText = StringDecoder.decode(new byte[]{46}, 29);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 215);

    public ClickListenerView(Context context) {
        super(context);
    }

    public ClickListenerView(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void onClick(View view) {
        // The click info is built before the listener check, so it is created on every click even
        // when no one receives it; raw coordinates go first and the flag is false.
        AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, clickX, clickY, false,
                ((ClickConfig) null).value).fromView(view);
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }
}

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeFallbackView extends AdIconView implements S3View {
    private String hintText = StringDecoder.decode(new byte[]{13}, 62);
    private String valueText = StringDecoder.decode(new byte[]{33}, 21);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 34);

    public NativeFallbackView(Context context, int i) {
        super(context, i);
    }

    @Override
    public void onClick(View view) {
        // Because the catch below takes Throwable, any failure while building, Errors included,
        // leaves this empty info for the listener.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            clickInfo = AdClickInfo.create(rawX, rawY, clickX, clickY, false, ((ClickConfig) null).value).
                    withJump(NativeManager.getInstance().handlerJump(view)).
                    withArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable ignored) {
            // falls back to the empty click info
        }
        // Read into a local once so the null check and the call use the same reference.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }
}

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeTouchView extends AdIconView implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{-93}, 146);
    private String hintText = StringDecoder.decode(new byte[]{-26}, 213);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 237);

    public NativeTouchView(Context context, int i) {
        super(context, i);
    }

    @Override
    public void onClick(View view) {
        // Holds the result if building the full info throws an Exception, so the listener never
        // receives null.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // The jump value is requested before the area, each from the NativeManager singleton
            // for the clicked view.
            clickInfo = AdClickInfo.create(rawX, rawY, clickX, clickY, false, ((ClickConfig) null).value)
                    .withJump(NativeManager.getInstance().handlerJump(view))
                    .withArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
            // falls back to the empty click info
        }
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }
}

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

public class IndexedClickView extends AdIconView implements S8View {
    /**
     * Left unset by declaration and assigned in each constructor with different decoder inputs, so
     * their values depend on which constructor built the view.
     */
    private String tagText;
    private String hintText;
    private String extraText;

    public IndexedClickView(Context context, int radius) {
        super(context, radius);
        this.tagText = StringDecoder.decode(new byte[]{98}, 83);
        this.hintText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 150);
        this.extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 15);
    }

    public IndexedClickView(Context context, float[] radii) {
        super(context, radii);
        this.tagText = StringDecoder.decode(new byte[]{-86}, 155);
        this.hintText = StringDecoder.decode(new byte[]{105}, 90);
        this.extraText = StringDecoder.decode(new byte[]{-18}, 219);
    }

    @Override
    public void onClick(View view) {
        // The empty info is what the listener gets if create, withJump or withArea throws an
        // Exception; an Error is not caught and still propagates.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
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

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ClickableWidgetView extends InterstitialContainer implements View.OnClickListener, S8View {
    /**
     * Private to this class and null until setOnADWidgetClickListener is called; while it is null,
     * clicks do nothing beyond building the info.
     */
    private AdWidgetClickListener clickListener;
    private String tagText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 11);
    private String hintText = StringDecoder.decode(new byte[]{-68}, 143);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 55);

    public ClickableWidgetView(Context context) {
        super(context);
        // Without this registration the framework would never route taps on this view to onClick.
        setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Starting from an empty info means the listener always receives a non-null object, even
        // if building the full one throws.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            clickInfo = AdClickInfo.create(rawX, rawY, clickX, clickY, false, ((ClickConfig) null).value)
                    .withArea(NativeManager.getInstance().getArea(view))
                    .withJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
            // falls back to the empty click info
        }

        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view, clickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }
}

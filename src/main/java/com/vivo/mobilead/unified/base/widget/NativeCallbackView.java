package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.ActionButton;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeCallbackView extends ActionButton implements S4View {
    private String tagText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 71);
    private String labelText = StringDecoder.decode(new byte[]{-86}, 152);
    private String hintText = StringDecoder.decode(new byte[]{-54}, 249);

    public NativeCallbackView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // Runs before the info is built, and only when a listener exists, so clicks with no
            // listener leave the state untouched.
            applyClickState(clickState);

            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // Ratio and scale are fixed at -1.0 and type at 1 for every click here; catching
                // Throwable means even an Error leaves the empty info.
                clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ((ClickConfig) null).value)
                        .withRatio(-1.0)
                        .withScale(-1.0)
                        .withType(1)
                        .withArea(NativeManager.getInstance().getArea(view))
                        .withJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable ignored) {
                // falls back to the empty click info
            }
            clickListener.onClick(view, clickInfo);
        }
    }
}

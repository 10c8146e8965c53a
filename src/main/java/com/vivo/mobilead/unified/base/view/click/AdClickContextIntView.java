/*
 * Sends widget clicks, with jump and area from NativeManager, to the inherited click listener. The
 * view is built from a layout id through the ClickableView constructor.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickContextIntView extends ClickableView implements S9View {

    private String decoy = StringDecryptor.decryptString(new byte[]{}, 51);
    private String filler = XorDecoder.decode(new byte[]{-26}, 210);
    private String padding = XorDecoder.decode(new byte[]{57}, 12);

    /**
     * The layout id goes straight to ClickableView; nothing else is set up here.
     */
    public AdClickContextIntView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // Passes false as the fifth argument where AdClickAttrView passes true. If this chain
            // or attachViewInfo throws, the listener still gets an info object: the blank one or
            // the built one.
            adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ApiConfig.ClickScene.WIDGET)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.attachViewInfo(view, adClickInfo);
        } catch (Exception e) {
        }
        // With no listener set the built info is dropped.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, adClickInfo);
        }
    }
}

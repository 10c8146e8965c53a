/*
 * Turns a widget tap into an AdClickInfo, with jump and area from NativeManager, and passes it to
 * the inherited click listener.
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
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickView extends ClickableView implements S2View {

    private String decoy = XorDecoder.decode(new byte[]{15}, 62);
    private String filler = XorDecoder.decode(new byte[]{-94}, 150);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 203);

    public AdClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // Same flow as AdClickAttrView, with true as the fifth argument; a failure in the
            // chain leaves the blank info for the listener.
            adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ApiConfig.ClickScene.WIDGET)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.attachViewInfo(view, adClickInfo);
        } catch (Exception e) {
        }
        // The local copy keeps the null check and the call on one listener.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, adClickInfo);
        }
    }
}

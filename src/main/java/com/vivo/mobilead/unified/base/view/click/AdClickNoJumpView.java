/*
 * Sends widget clicks to the inherited listener, filling the click info from the view through
 * fillFromView rather than from NativeManager.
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
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickNoJumpView extends ClickableView implements S1View {

    private String decoy = StringDecryptor.decryptString(new byte[]{}, 110);
    private String filler = XorDecoder.decode(new byte[]{-90}, 148);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 22);

    public AdClickNoJumpView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // No try block here: if create, fillFromView or attachViewInfo throws, the exception
        // leaves onClick and the listener is not called.
        AdClickInfo click_info = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ApiConfig.ClickScene.WIDGET).fillFromView(view);
        CommonUtil.attachViewInfo(view, click_info);
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, click_info);
        }
    }
}

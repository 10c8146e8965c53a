package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.InflatedClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickContextView extends InflatedClickView implements S1View {

    private String decoy = XorDecoder.decode(new byte[]{22}, 39);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 177);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 84);

    public AdClickContextView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo creativeClickInfo = new AdClickInfo();
        try {
            creativeClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ApiConfig.ClickScene.WIDGET)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.attachViewInfo(view, creativeClickInfo);
        } catch (Throwable e) {
        }
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, creativeClickInfo);
        }
    }
}

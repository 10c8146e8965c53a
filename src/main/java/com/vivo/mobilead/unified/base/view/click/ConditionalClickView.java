/*
 * Reports clicks from a ClickableAdView with -1.0 slide distance and angle and jump and area from
 * NativeManager, only when a listener is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.CommonUtil;

public class ConditionalClickView extends ClickableAdView implements S9View {

    private String decoy = StringDecryptor.decryptString(new byte[]{}, 120);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 202);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 57);

    public ConditionalClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // No info is built when there is no listener.
        if (clickListener != null) {
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // A throw at any step, Error or exception, is swallowed; the listener then gets
                // the blank info, or the built one if only attachViewInfo failed.
                adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ApiConfig.ClickScene.WIDGET)
                        .setSlideDistance(-1.0)
                        .setSlideAngle(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(view))
                        .setArea(NativeManager.getInstance().getArea(view));
                CommonUtil.attachViewInfo(view, adClickInfo);
            } catch (Throwable e) {
            }
            clickListener.onClick(view, adClickInfo);
        }
    }
}

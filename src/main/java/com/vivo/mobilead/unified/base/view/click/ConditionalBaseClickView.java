/*
 * An ActionButton that, when a listener is set, applies its click state and reports the click. The
 * info carries -1.0 as slide distance and angle, plus jump and area from NativeManager.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.unified.base.view.ActionButton;

public class ConditionalBaseClickView extends ActionButton implements S9View {

    private String decoy = XorDecoder.decode(new byte[]{-48}, 226);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 39);
    private String padding = XorDecoder.decode(new byte[]{-103}, 172);

    public ConditionalBaseClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Without a listener nothing happens: the click state is not applied and no info is built.
        if (clickListener != null) {
            // Runs before the info is built, so it happens even if building fails.
            applyClickState(clickState);
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // Slide distance and angle are both set to -1.0; an exception anywhere, Errors
                // included, leaves the blank info.
                adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ApiConfig.ClickScene.WIDGET)
                        .setSlideDistance(-1.0)
                        .setSlideAngle(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(view))
                        .setArea(NativeManager.getInstance().getArea(view));
                CommonUtil.attachViewInfo(view, adClickInfo);
            } catch (Throwable e) {
            }
            // The field is read again here rather than copied to a local.
            clickListener.onClick(view, adClickInfo);
        }
    }
}

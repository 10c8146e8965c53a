/*
 * Builds an AdClickInfo for a tap on this action button, reports it, and hands it to the click
 * listener. When no listener is set, nothing happens at all. The button's click state is applied
 * first. The click details are then put together from the inherited touch coordinates, plus the
 * area and jump info that NativeManager derives from the tapped view.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ActionButton;
import com.vivo.mobilead.util.CommonUtil;

public class AdButtonView extends ActionButton implements S2View {
    public AdButtonView(Context context) {
        this(context, null);
    }

    public AdButtonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{85}, 100);
    private String secondDecoded = XorDecoder.decode(new byte[]{-75}, 129);
    private String thirdDecoded = StringDecryptor.decryptString(new byte[0], 126);

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            applyClickState(this.clickState);
            // Starts from an empty AdClickInfo, so the listener still receives a non-null object
            // if building or reporting the click throws.
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, true, ClickType.CLICK)
                        .setClickType(1).setRatio(-1.0d).setRatio(-1.0d)
                        .setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
                CommonUtil.reportClick(view, clickInfo);
            } catch (Throwable ignored) {
            }
            // Runs after the try block, so the listener is notified whether or not reporting
            // succeeded.
            this.clickListener.onClick(view, clickInfo);
        }
    }
}

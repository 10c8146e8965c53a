/*
 * AdIconView that reports clicks with ratio and angle fixed at -1.0 together with the jump and
 * area from NativeManager. The report is built only when a listener is set. If building it throws,
 * the listener gets a default AdClickInfo.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import app.crypto.codec.StringDecoder2;

public class NativeRegionClickView extends AdIconView implements S9View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 8);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 248);

    public NativeRegionClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, no NativeManager lookup happens at all.
        if (this.clickListener != null) {
            // This default is what is reported when the try block throws.
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // Ratio and angle are both -1.0 on every click. The jump lookup comes before the
                // area lookup, and both use the clicked view.
                clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, true, AdModelType.CLICK).setRatio(-1.0).setAngle(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable ignored) {
            }
            // The field is read again here rather than copied, unlike the other widgets.
            this.clickListener.onClick(view, clickInfo);
        }
    }
}

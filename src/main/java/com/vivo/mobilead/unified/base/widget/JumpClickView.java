/*
 * AdIconView that reports clicks with jump and area data from NativeManager, passing true as the
 * flag where most sibling widgets pass false. A failure while building the report leaves an empty
 * AdClickInfo, which the listener still receives.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class JumpClickView extends AdIconView implements S2View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 90);
    private String secondText = StringDecoder.decode(new byte[]{20}, 32);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 236);

    public JumpClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // This instance survives only if building the full report throws.
        AdClickInfo info = new AdClickInfo();
        try {
            // The jump is looked up first and the area second, both for the clicked view. Only
            // Exception is caught here, so an Error thrown by these calls propagates out of
            // onClick and the listener is not called.
            info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, true, AdModelType.CLICK).setJump(
                    NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception ignored) {

        }
        // Reached after a successful build or a caught exception.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view, info);
        }
    }

}

/*
 * Indexed AdIconView whose click builds a report with NativeManager jump and area data for the
 * clicked view and hands it to the listener. If any part of building the report throws, the
 * listener still receives the plain AdClickInfo created first.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class RegionJumpClickView extends AdIconView implements S1View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 248);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 54);
    private String thirdText = StringDecoder.decode(new byte[]{84}, 96);

    /**
     * The index goes only to AdIconView and is not stored here.
     */
    public RegionJumpClickView(Context context, int index) {
        super(context, index);
    }

    @Override
    public void onClick(View view) {
        // This instance is the fallback that is reported when the try block fails.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // The coordinates are the inherited touch fields, and the flag is false. setJump runs
            // before setArea, and an error in either means neither value is set.
            clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable ignored) {
        }
        // One read serves both the null check and the call.
        AdWidgetClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view, clickInfo);
        }
    }
}

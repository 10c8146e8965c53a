/*
 * Turns a tap on this clickable view into an AdClickInfo, reports it and forwards it to the widget
 * click listener. The touch coordinates come from ClickableView, and the jump info and area come
 * from NativeManager.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickJumpView extends ClickableView implements S3View {
    public AdClickJumpView(Context context, int type) {
        super(context, type);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{-44}, 231);
    private String secondDecoded = XorDecoder.decode(new byte[]{-79}, 133);
    private String thirdDecoded = XorDecoder.decode(new byte[]{60}, 9);

    @Override
    public void onClick(View view) {
        // Empty fallback, so a failure inside the try still leaves a non-null object to forward.
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // Any Throwable raised here is swallowed, Errors included. If create succeeded but
            // reporting failed, the built info is kept and forwarded.
            clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, false, ClickType.CLICK)
                    .setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.reportClick(view, clickInfo);
        } catch (Throwable ignored) {
        }
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }
}

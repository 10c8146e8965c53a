/*
 * Turns a tap into an AdClickInfo that holds ClickableView's raw and local touch coordinates and
 * the view. It reports the info, then hands it to the listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

public class AdPlainClickView extends ClickableView implements S8View {
    public AdPlainClickView(Context context) {
        super(context);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{-54}, 251);
    private String secondDecoded = XorDecoder.decode(new byte[]{-112}, 163);
    private String thirdDecoded = XorDecoder.decode(new byte[]{-59}, 240);

    @Override
    public void onClick(View view) {
        // The coordinates are whatever ClickableView last recorded; this method does not read them
        // from an event itself.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, false, ClickType.CLICK).setView(view);
        // Reporting comes before the listener call and nothing catches failures, so a throwing
        // report means the listener never runs.
        CommonUtil.reportClick(view, clickInfo);
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }
}

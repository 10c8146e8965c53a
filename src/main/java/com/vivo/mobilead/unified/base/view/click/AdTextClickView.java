/*
 * On click, packs the inherited raw and local touch coordinates and the clicked view into an
 * AdClickInfo. It reports that through CommonUtil, then notifies the widget listener if one is
 * registered.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

public class AdTextClickView extends ClickableView implements S7View {
    /**
     * The type argument is passed to ClickableView unchanged.
     */
    public AdTextClickView(Context context, int type) {
        super(context, type);
    }

    private String firstDecoded = StringDecryptor.decryptString(new byte[0], 43);
    private String secondDecoded = XorDecoder.decode(new byte[]{-20}, 216);
    private String thirdDecoded = StringDecryptor.decryptString(new byte[0], 179);

    @Override
    public void onClick(View view) {
        // Not wrapped in a try, so a failure while building or reporting the click ends onClick
        // before the listener is notified.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, false, ClickType.CLICK).setView(view);
        CommonUtil.reportClick(view, clickInfo);
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }
}

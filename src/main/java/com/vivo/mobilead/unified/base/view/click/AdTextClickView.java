package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableShapeView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

public class AdTextClickView extends ClickableShapeView implements S7View {
    public AdTextClickView(Context context, int type) {
        super(context, type);
    }

    private String firstDecoded = StringDecryptor.decryptString(new byte[0], 43);
    private String secondDecoded = XorDecoder.decode(new byte[]{-20}, 216);
    private String thirdDecoded = StringDecryptor.decryptString(new byte[0], 179);

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, ClickType.CLICK).setView(view);
        CommonUtil.reportClick(view, clickInfo);
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onAdClick(view, clickInfo);
        }
    }
}

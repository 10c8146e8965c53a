/*
 * Reports widget clicks with the view's alpha percentage and rectangle added to the click info,
 * which is built field by field through setters.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.view.ViewHelper;

public class ReportClickView extends ClickableView implements S9View {
    private String decoy = XorDecoder.decode(new byte[]{-27}, 215);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 136);
    private String padding = XorDecoder.decode(new byte[]{-44}, 225);

    public ReportClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Marks the click valid and the scene WIDGET directly instead of going through create;
        // there is no try block, so a throw here skips the listener.
        AdClickInfo click_info = new AdClickInfo()
                .setRawX(rawX)
                .setRawY(rawY)
                .setTouchX(touchX)
                .setTouchY(touchY)
                .setValidClick(true)
                .setClickScene(ApiConfig.ClickScene.WIDGET)
                .fillFromView(view);
        // The alpha and the rectangle string are read from the view at click time.
        click_info.alphaPercent = ViewHelper.getAlphaPercent(view);
        click_info.viewRect = ViewHelper.getViewRectString(view);
        // The text form is just String.valueOf of the number; the report rectangle shares the same
        // string as viewRect.
        click_info.alphaPercentText = String.valueOf(click_info.alphaPercent);
        click_info.reportViewRect = click_info.viewRect;
        CommonUtil.attachViewInfo(view, click_info);
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, click_info);
        }
    }
}

/*
 * Reports a tap on this clickable view as an AdClickInfo and forwards it to the widget listener.
 * The two constructors match ClickableView's integer-type and float-array forms. Only Exceptions
 * are caught around building and reporting the click, so an Error leaves onClick before the
 * listener is reached.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickNativeCtrlView extends ClickableView implements S8View {
    public AdClickNativeCtrlView(Context context, int type) {
        super(context, type);
        // These assignments run after the super constructor returns, so anything the superclass
        // calls during construction sees the three fields as null.
        this.firstDecoded = StringDecryptor.decryptString(new byte[0], 159);
        this.secondDecoded = XorDecoder.decode(new byte[]{44}, 31);
        this.thirdDecoded = XorDecoder.decode(new byte[]{72}, 125);
    }

    public AdClickNativeCtrlView(Context context, float[] values) {
        super(context, values);
        this.firstDecoded = XorDecoder.decode(new byte[]{-117}, 186);
        this.secondDecoded = StringDecryptor.decryptString(new byte[0], 218);
        this.thirdDecoded = XorDecoder.decode(new byte[]{104}, 93);
    }

    private String firstDecoded;
    private String secondDecoded;
    private String thirdDecoded;

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, false, ClickType.CLICK)
                    .setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.reportClick(view, clickInfo);
        } catch (Exception ignored) {
        }
        // Read once into a local, so the null check and the call use the same listener reference.
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }
}

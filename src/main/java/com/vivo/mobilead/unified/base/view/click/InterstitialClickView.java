/*
 * An InterstitialContainer whose click handler builds an AdClickInfo from the container's recorded
 * coordinates and the view. It reports the info and forwards it to the container's click listener.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;
import com.vivo.mobilead.util.CommonUtil;

public class InterstitialClickView extends InterstitialContainer implements S7View {
    public InterstitialClickView(Context context) {
        super(context);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{54}, 7);
    private String secondDecoded = XorDecoder.decode(new byte[]{-104}, 172);
    private String thirdDecoded = StringDecryptor.decryptString(new byte[0], 73);

    @Override
    public void onClick(View view) {
        // Uses the InterstitialContainer fields clickX and clickY as the local coordinates,
        // alongside rawX and rawY. There is no exception handling, so a failure here skips the
        // listener.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, ClickType.CLICK).setView(view);
        CommonUtil.reportClick(view, clickInfo);
        // A null listener leaves the click reported but not forwarded.
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }
}

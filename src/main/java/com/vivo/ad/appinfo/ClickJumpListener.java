/*
 * Turns a click on this ad view into an AdClickInfo and hands it to the inherited clickListener.
 * The info is built from the inherited raw and touch coordinates, the jump and area that
 * NativeManager resolves for the clicked view, and view details attached by CommonUtil.
 */
package com.vivo.ad.appinfo;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.CommonUtil;

public class ClickJumpListener extends ClickableAdView implements S15View {
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;

    public ClickJumpListener(Context context, int scene) {
        super(context);
        primaryText = StringDecryptor.decryptString(new byte[]{}, 123);
        secondaryText = XorDecoder.decode(new byte[]{67}, 112);
        tertiaryText = StringDecryptor.decryptString(new byte[]{}, 20);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = new AdClickInfo();
        // Any failure while building the info is swallowed, so the listener still gets called with
        // the empty AdClickInfo made above rather than missing the click.
        try {
            clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ApiConfig.ClickSource.DEFAULT)
                    .setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            CommonUtil.attachViewInfo(v, clickInfo);
        } catch (Throwable ignore) {
        }

        // Without a registered listener the click is built and then dropped.
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }
}

/*
 * Interstitial container that, when clicked, reports the touch position fields inherited from
 * InterstitialContainer to the listener that container holds. No jump or area lookup is made, so
 * building the report has no step that can fall back to an empty one.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;

import app.crypto.codec.StringDecoder2;

public class InterstitialClickView extends InterstitialContainer implements S7View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 115);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 160);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 129);

    public InterstitialClickView(Context context) {
        super(context);
    }
    @Override
    public void onClick(View view) {
        // The four coordinates come from InterstitialContainer's fields, and the false flag and
        // CLICK type are the same on every click. withView attaches the clicked view.
        AdClickInfo info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK).withView(view);
        // Copied to a local so the check and the call see one listener.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view, info);
        }
    }
}

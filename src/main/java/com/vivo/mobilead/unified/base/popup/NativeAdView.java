/*
 * Adds three string fields to NativeAdBaseView and implements S2View; its constructor only passes
 * the context on to the base class.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeAdView extends NativeAdBaseView implements S2View {

    private String label = StringDecoder2.decode(new byte[]{49}, 0);
    private String hint = StringDecoder2.decode(new byte[]{5}, 49);
    private String caption = StringDecoder.decode(new byte[]{}, 133);

    public NativeAdView(Context context){
        super(context);
    }

}

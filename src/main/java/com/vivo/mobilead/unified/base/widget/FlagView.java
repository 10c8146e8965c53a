package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.strings.BaseAdWebView;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class FlagView extends BaseAdWebView implements S5View {
    private String nameText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 61);
    private String valueText = StringDecoder.decode(new byte[]{78}, 122);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 5);

    public FlagView(Context context, boolean isTransparent) {
        super(context, isTransparent);
    }
}

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.view.BaseAdGroup;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PlainView extends BaseAdGroup implements S9View {
    private String nameText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 225);
    private String valueText = StringDecoder.decode(new byte[]{-64}, 244);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 190);

    public PlainView(Context context) {
        super(context);
    }
}

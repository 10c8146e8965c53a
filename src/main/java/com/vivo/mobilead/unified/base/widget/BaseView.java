package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.view.BaseAdStack;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class BaseView extends BaseAdStack implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{64}, 113);
    private String codeText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 199);
    private String extraText = StringDecoder.decode(new byte[]{-19}, 216);

    public BaseView(Context context) {
        super(context);
    }
}

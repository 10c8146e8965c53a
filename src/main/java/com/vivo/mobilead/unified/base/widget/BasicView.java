package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.ad.dialog.AdDialogItem;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class BasicView extends AdDialogItem implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{-31}, 208);
    private String codeText = StringDecoder.decode(new byte[]{120}, 75);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 99);

    public BasicView(Context context) {
        super(context);
    }
}

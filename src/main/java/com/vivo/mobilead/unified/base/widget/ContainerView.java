package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.view.BaseAdFrame;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ContainerView extends BaseAdFrame implements S3View {
    private String codeText = StringDecoder.decode(new byte[]{-42}, 229);
    private String valueText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 78);
    private String extraText = StringDecoder.decode(new byte[]{13}, 56);

    public ContainerView(Context context) {
        super(context);
    }
}

package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.view.BaseAdLayout;

import app.crypto.codec.StringDecoder2;

public class TouchInfoView extends BaseAdLayout implements S9View {
    /**
     * All three strings come from the same decoder method and are assigned after the superclass
     * constructor returns.
     */
    private String nameText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 246);
    private String valueText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 224);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 118);

    public TouchInfoView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}

/*
 * Adds nothing to BaseAdView's behaviour: it only adds the S1View type and three string fields
 * that are filled when an instance is constructed. Layout and input handling come entirely from
 * BaseAdView.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.BaseAdView;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class BasicAdView extends BaseAdView implements S1View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 78);
    private String secondText = StringDecoder.decode(new byte[]{30}, 44);
    private String thirdText = StringDecoder.decode(new byte[]{-79}, 133);

    public BasicAdView(Context context) {
        super(context);
    }

}

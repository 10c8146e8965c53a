/*
 * A view that extends BaseAdView and implements S8View. It holds three text fields, each set from
 * a StringDecoder or StringDecoder2 call, and adds nothing beyond its superclass constructor.
 */
package com.vivo.mobilead.smallcard;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.strings.BaseAdView;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SmallCardView2 extends BaseAdView implements S8View {

    public SmallCardView2(Context context) {
        super(context);
    }

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 104);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 56);
    private String thirdText = StringDecoder.decode(new byte[]{46}, 27);
}

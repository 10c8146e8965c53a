/*
 * Adds no behaviour to BaseAdWidget. It only adds the S1View type and the usual constructor chain,
 * which always ends in the superclass's three-argument constructor.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.BaseAdWidget;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.codec.StringDecoder2;

public class PlainTouchView extends BaseAdWidget implements S1View {

    private String firstText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 175);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 212);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 200);

    /**
     * Passes null attributes so that defaults are used.
     */
    public PlainTouchView(Context context) {
        this(context, null);
    }

    /**
     * A default style of 0 is added before delegating.
     */
    public PlainTouchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainTouchView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
